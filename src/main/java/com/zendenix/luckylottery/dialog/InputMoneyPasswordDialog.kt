/*
 * Shows a dialog that collects a money password and a verification code, loads a captcha image
 * from the server, and passes both inputs to a listener when the user submits. The lock value,
 * passed in or returned by the captcha call, is read as a deadline in epoch seconds. While that
 * deadline lies in the future, the code field is disabled and a CountDownTimer shows the time left
 * in its hint, then a new captcha is fetched. With no lock, a WeakHandler message fetches a new
 * captcha after 60 seconds. The image is decoded on a worker thread and posted back to the
 * ImageView.
 */
package com.zendenix.luckylottery.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.zendenix.common.utils.DensityUtils
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.NumberFormatUtils
import com.zendenix.common.utils.SharedPrefsHelper
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.CaptchaRequest
import com.zendenix.luckylottery.data.response.CaptchResponse

import java.lang.ref.WeakReference

import retrofit2.Response

import android.os.Looper
import com.zendenix.common.utils.ToastUtils2

/**
 * lockInfo is kept in mLock. onCreate treats null, empty or anything starting with "0" as having
 * no active lock.
 */
class InputMoneyPasswordDialog(context: Context, lockInfo: String?) : Dialog(context, R.style.MyDialog) {

    /**
     * Holds the dialog through a WeakReference, so a delayed message does not keep the dialog
     * strongly reachable. Message 9999 triggers a captcha refresh.
     */
    class WeakHandler(dialog: InputMoneyPasswordDialog) : Handler() {

        private val mDialogRef = WeakReference<InputMoneyPasswordDialog>(dialog)
        private val mDialog: InputMoneyPasswordDialog?
            get() = mDialogRef.get()

        override fun handleMessage(msg: Message) {
            // If the dialog has already been collected, the message is dropped.
            val dialog = mDialog ?: return
            if (msg.what == 9999) {
                dialog.requestCaptcha()
            }
        }

    }

    /**
     * Seconds left until the lock deadline, lowered by one on each timer tick.
     */
    private var mRemainSeconds = 0
    private var mTimer: CountDownTimer? = null
    private var mHandler: WeakHandler? = null
    private var mListener: OnConfirmListener? = null
    /**
     * Either a numeric epoch-seconds string or empty/"0". startCountDown parses it with toLong, so
     * any other text would throw there.
     */
    private var mLock: String? = null

    interface OnConfirmListener {
        fun onConfirm(view: View, password: String, verifyCode: String)
    }

    init {
        mLock = lockInfo;
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        mListener = listener
    }

    /**
     * Removes the pending refresh message and stops the countdown, so neither fires after the
     * dialog is gone.
     */
    override fun dismiss() {
        if (null != mHandler) {
            mHandler?.removeMessages(9999)
        }
        mTimer?.cancel()
        super.dismiss()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_input_money_password_dialog)
        setCanceledOnTouchOutside(true)
        // Created before any requestCaptcha call below, so the removeMessages and
        // sendEmptyMessageDelayed calls in it have a handler to use.
        mHandler = WeakHandler(this)

        //取消
        findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        //提交
        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Password is checked before the code. On an empty field it shows a toast and
                // returns, and the dialog stays open.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_password).getText())) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_money_password_tip2))
                    findViewById<EditText>(R.id.et_password).performClick()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_verify).getText())) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_money_verify_tip))
                    findViewById<EditText>(R.id.et_verify).performClick()
                    return
                }

                var password: String = findViewById<EditText>(R.id.et_password).getText().toString().trim()
                var verifyCode: String = findViewById<EditText>(R.id.et_verify).getText().toString().trim()

                // The dialog is dismissed before the listener runs, so the timer and pending
                // refresh are already stopped.
                dismiss()
                if (null != mListener) {
                    mListener!!.onConfirm(view, password, verifyCode)
                }
            }

        })

        //刷新验证码
        findViewById<ImageView>(R.id.iv_verifycode).setOnClickListener {
            requestCaptcha()
        }

        // This check uses startsWith("0"), while requestCaptcha compares the lock to "0" exactly.
        if (TextUtils.isEmpty(mLock) || mLock!!.startsWith("0")) {
            requestCaptcha()
        } else {
            startCountDown()
        }
    }

    /**
     * Fallback used when the captcha fails: the view becomes a 20dp centred refresh icon with 10dp
     * margins, and tapping it still calls requestCaptcha.
     */
    private fun initVerifyCodeView() {
        var layoutParams: ConstraintLayout.LayoutParams = findViewById<ImageView>(R.id.iv_verifycode).getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10)
        )
        layoutParams.width = DensityUtils.dpToPx(20)
        layoutParams.height = DensityUtils.dpToPx(20)
        findViewById<ImageView>(R.id.iv_verifycode).setLayoutParams(layoutParams)
        findViewById<ImageView>(R.id.iv_verifycode).setScaleType(ImageView.ScaleType.CENTER)
        findViewById<ImageView>(R.id.iv_verifycode).setImageResource(R.mipmap.transfer_refresh_icon)
    }

    /**
     * Disables both the code field and the refresh image while locked. requestCaptcha enables them
     * again.
     */
    private fun startCountDown() {
        findViewById<EditText>(R.id.et_verify).setEnabled(false)
        findViewById<ImageView>(R.id.iv_verifycode).setEnabled(false)

        var lock: Long = mLock!!.toLong()
        var now: Long = System.currentTimeMillis() / 1000
        // Example: a lock of 1000090 with now at 1000000 gives 90 seconds.
        mRemainSeconds = (lock - now).toInt()
        // If the lock has already passed, a captcha is fetched straight away and the stored
        // "bindCardLock" entry is removed.
        if (mRemainSeconds <= 0) { //锁失效
            requestCaptcha()
            SharedPrefsHelper.getInstance().remove("bindCardLock")
        } else {
            var countDownInterval: Long = 1000

            // Total length is mRemainSeconds × 1000 ms, ticking once per second.
            mTimer = object : CountDownTimer(
                mRemainSeconds * countDownInterval,
                countDownInterval
            ) {
                // Clears the stored lock, puts the grey prompt hint back, and fetches a new
                // captcha, which also enables the inputs again.
                override fun onFinish() {
                    SharedPrefsHelper.getInstance().remove("bindCardLock")
                    findViewById<EditText>(R.id.et_verify)
                        .setHintTextColor(context.resources.getColor(R.color.color_a2a2a2))
                    findViewById<EditText>(R.id.et_verify).setHint(
                        LocaleStrings.getLocalizedString(
                            R.string.personal_money_verify_tip
                        )
                    );
                    requestCaptcha()
                }

                override fun onTick(millisUntilFinished: Long) {
                    findViewById<EditText>(R.id.et_verify)
                        .setHintTextColor(context.resources.getColor(R.color.color_222222))

                    // The count is lowered before it is formatted. For a 90-second lock, the first
                    // tick shows formatDuration(89000).
                    mRemainSeconds--
                    var time: String = NumberFormatUtils.formatDuration(mRemainSeconds * 1000L)
                    var spanText: SpannableStringBuilder =
                        SpannableStringBuilder(time)
                    var countDownSpan =
                        ForegroundColorSpan(context.resources.getColor(R.color.color_fb2b16))
                    spanText.append(LocaleStrings.getLocalizedString(R.string.personal_money_verify_retry))
                    // The red span covers only the time text. The appended retry text keeps the
                    // hint colour set above.
                    spanText.setSpan(countDownSpan, 0, time.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    findViewById<EditText>(R.id.et_verify).setHint(spanText)
                }
            }
            if (null != mTimer) {
                mTimer?.start()
            }
        }
    }

    /**
     * Removes any queued refresh first, so at most one delayed 9999 message is pending after this
     * call.
     */
    private fun requestCaptcha() {
        if (null != mHandler) {
            mHandler?.removeMessages(9999)
        }
        findViewById<EditText>(R.id.et_verify).setEnabled(true)
        findViewById<ImageView>(R.id.iv_verifycode).setEnabled(true)

        var request = CaptchaRequest()
        request.setMethod("default_captcha")
        request.data.type = "rng_code"
        var callback = object : ApiCallback<CaptchResponse>(context, request, "default_captcha") {
            override fun onSuccess(response: CaptchResponse?) {
                applyCaptchaResponse(response)
                // The typed code is cleared each time a new captcha arrives.
                findViewById<EditText>(R.id.et_verify).setText("")
                mLock = response?.data?.lock
                // With no lock, a refresh is scheduled 60 s later. With a lock, it is saved under
                // "bindCardLock" and the countdown starts. Both happen only while the dialog is
                // showing.
                if (TextUtils.isEmpty(mLock) || mLock == "0") {
                    if (isShowing) mHandler?.sendEmptyMessageDelayed(9999, 60000)
                } else {
                    SharedPrefsHelper.getInstance().putString("bindCardLock", mLock!!)
                    if (isShowing) startCountDown()
                }
            }

            // On a network failure or server error, a toast is shown and the image falls back to
            // the refresh icon.
            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                initVerifyCodeView()
            }

            override fun onServerError(response: Response<CaptchResponse>?, errCode: Int, errMsg: String?) {
                ToastUtils2.show3(errMsg)
                initVerifyCodeView()
            }

        }
        var service = ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, null, callback)
        // If no service or call is created, the method returns with no callback. The inputs stay
        // enabled and the old image remains.
        if (null == service) {
            return
        }
        var call = service.queryCaptcha(request)
        if (null == call) {
            return
        }
        call.enqueue(callback)
    }

    /**
     * The captcha string is split on commas and index 1 is decoded as Base64. A string without a
     * comma throws, and the catch below then shows the refresh icon.
     */
    private fun applyCaptchaResponse(captchResponse: CaptchResponse?) {
        Thread(object : Runnable {
            override fun run() {
                try {
                    var content = captchResponse?.data?.captcha?.split(",")?.get(1)
                    val image = Base64.decode(content, Base64.DEFAULT)
                    var bmp = BitmapFactory.decodeByteArray(image, 0, image.size)
                    // Decoding runs on the worker thread. The view changes are posted back through
                    // the ImageView.
                    findViewById<ImageView>(R.id.iv_verifycode).post(object : Runnable {
                        override fun run() {
                            if (null != bmp) {
                                findViewById<ImageView>(R.id.iv_verifycode).setImageBitmap(bmp)
                                var layoutParams: ConstraintLayout.LayoutParams = findViewById<ImageView>(
                                    R.id.iv_verifycode
                                ).getLayoutParams() as ConstraintLayout.LayoutParams
                                layoutParams.setMargins(
                                    DensityUtils.dpToPx(5),
                                    DensityUtils.dpToPx(5),
                                    DensityUtils.dpToPx(5),
                                    DensityUtils.dpToPx(5)
                                )
                                // A height of 0dp means match-constraints in ConstraintLayout, so
                                // the height comes from the view's constraints.
                                layoutParams.width = DensityUtils.dpToPx(63)
                                layoutParams.height = DensityUtils.dpToPx(0)
                                findViewById<ImageView>(R.id.iv_verifycode)
                                    .setLayoutParams(layoutParams)
                                findViewById<ImageView>(R.id.iv_verifycode)
                                    .setScaleType(ImageView.ScaleType.FIT_XY)
                                findViewById<ImageView>(R.id.iv_verifycode).setImageBitmap(bmp)
                            }
                        }
                    })
                } catch (e: Exception) {
                    // Posted to the main looper because initVerifyCodeView changes views and this
                    // code runs on the worker thread.
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            initVerifyCodeView()
                        }
                    })
                }
            }
        }).start()
    }

}
