/*
 * Drives one screen that either sets a first money password or changes an existing one, chosen by
 * the boolean "securityPwd" intent extra read in initView. initView relabels the three password
 * fields and prepares each mode's extras. initData wires the submit button, the SMS code button,
 * the text watchers and the captcha image. On submit, inputs are checked in a fixed order, hashed
 * or encrypted into an UpdateMoneyPasswordRequest, and sent only after the user confirms a dialog.
 * In change mode an image captcha is fetched by requestCaptcha and refreshed every 60 seconds
 * through ActivityHandler. When the server returns a lock end time, a countdown replaces the
 * captcha; that time is kept in shared preferences under "bindCardLock", so reopening the screen
 * resumes the lock.
 */
package com.zendenix.luckylottery.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendenix.common.http.ApiRequests
import com.zendenix.common.utils.DensityUtils
import com.zendenix.common.utils.DialogUtils
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.NumberFormatUtils
import com.zendenix.common.utils.ProcessFragmentHelper
import com.zendenix.common.utils.RsaUtils
import com.zendenix.common.utils.SharedPrefsHelper
import com.zendenix.common.utils.SmsCodeObserver
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.CaptchaRequest
import com.zendenix.luckylottery.data.request.UpdateMoneyPasswordRequest
import com.zendenix.luckylottery.data.response.CaptchResponse
import com.zendenix.luckylottery.data.response.UpdateMoneyPasswordResponse
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.util.Md5Utils
import retrofit2.Response
import java.lang.ref.WeakReference

class SetMoneyPasswordActivity : BaseTitleActivity() {
    /**
     * Created in initView and used by the get-code button to request the SMS permissions before
     * the observer is registered.
     */
    lateinit var permissionHelper: ProcessFragmentHelper
    /**
     * Assigned only by registerSmsObserver; unregisterSmsObserver checks isInitialized, so calling
     * it before any code was requested does nothing.
     */
    private lateinit var smsObserver: SmsCodeObserver
    /**
     * Lock end time as a numeric string in epoch seconds, taken from captcha or submit responses
     * or from the "bindCardLock" preference; startLockCountdown parses it with toLong, so it must
     * hold a number when that runs.
     */
    private var lockTime: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds left in the lock, set from lockTime and decremented once per tick of the lock timer.
     */
    private var remainingSeconds: Int = 0
    /**
     * Created only in change mode, so it stays null in set mode and every use is null-checked; it
     * carries the delayed 9999 message that refreshes the captcha.
     */
    private var handler: ActivityHandler? = null
    /**
     * Set true in set mode when the user's getIs_set_pwd() is not 1, so the third field takes an
     * SMS code; the submit then sends that value unencrypted and reports it through ivc.
     */
    var captchaShown: Boolean = false
        private set
    /**
     * True when changing an existing money password; it selects the labels, the checks, the
     * request fields and the captcha flow.
     */
    var securityPwd = false
        private set
    /**
     * The opposite of securityPwd after initView; it picks which pair of fields
     * checkPasswordInvalid checks.
     */
    var setMode: Boolean = true
        private set
    /**
     * Toast texts for an empty first, second or third field, filled per mode in initView; in set
     * mode the third one becomes the code prompt when an SMS code is used.
     */
    var oldPwdHint: String = ""
        private set
    var newPwdHint: String = ""
        private set
    var confirmPwdHint: String = ""
        private set

    /**
     * Holds the activity weakly so a delayed refresh does not keep a finished screen alive; a 9999
     * message calls requestCaptcha, which queues the next one.
     */
    class ActivityHandler(activity: SetMoneyPasswordActivity) : Handler() {
        private var activityRef: WeakReference<SetMoneyPasswordActivity> = WeakReference<SetMoneyPasswordActivity>(
            activity
        )

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get() ?: return
            if ((msg.what == 9999)) {
                activity.requestCaptcha()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    inner class CountdownHandler : Handler() {
        private val activityRef: SetMoneyPasswordActivity? = WeakReference<SetMoneyPasswordActivity>(
            this@SetMoneyPasswordActivity
        ).get()

        override fun handleMessage(message: Message?) {
            if (this.activityRef == null) {
                return
            }
            if ((message != null) && message.what == this.messageWhat) {
                // 60000 ms total with 1000 ms ticks, so millisUntilFinished / 1000 counts down
                // from about 60 in whole seconds.
                object : CountDownTimer(60 * 1000, 1000) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<TextView>(R.id.tv_get_code).setEnabled(false)
                        findViewById<TextView>(R.id.tv_get_code).setText(
                            getString(R.string.login_reacquire) + "(" + millisUntilFinished / 1000 + " s)"
                        )
                    }

                    override fun onFinish() {
                        findViewById<TextView>(R.id.tv_get_code).setEnabled(true)
                        findViewById<TextView>(R.id.tv_get_code).setText(this@SetMoneyPasswordActivity.getText(R.string.personal_send_code))
                    }
                }.start()
            }
        }

        val messageWhat: Int = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_money_password
    }

    /**
     * Listeners read securityPwd, setMode, captchaShown and the hints when they fire, not when
     * they are attached.
     */
    override fun initData() {
        // Checks run top to bottom, and the first failure shows its toast and stops, so each later
        // check can assume the earlier ones passed.
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            val et_money_password = findViewById<EditText>(R.id.et_money_password).getTrimmedText()
            val et_confirm_money_password =
                findViewById<EditText>(R.id.et_confirm_money_password).getTrimmedText()
            val et_confirm_login_password =
                findViewById<EditText>(R.id.et_confirm_login_password).getTrimmedText()
            val et_verify = findViewById<EditText>(R.id.et_verify).getTrimmedText()
            if (TextUtils.isEmpty(et_money_password)) {
                ToastUtils2.show3(this.oldPwdHint)
            } else if (TextUtils.isEmpty(et_confirm_money_password)) {
                ToastUtils2.show3(this.newPwdHint)
            } else if (this.securityPwd && (et_money_password == et_confirm_money_password)) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_password_duplicate_tip))
            } else if (this.securityPwd && TextUtils.isEmpty(et_verify)) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_money_verify_tip))
            } else if (if (this.securityPwd) (et_confirm_money_password == et_confirm_login_password) else (et_money_password == et_confirm_money_password)) {
                // The third field must not be empty: the confirm-new password in change mode, or
                // the login password or SMS code in set mode.
                if (!TextUtils.isEmpty(et_confirm_login_password)) {
                    // The six-digit rule covers the mode's two money-password fields: first and
                    // second in set mode, third and second in change mode. The old password in the
                    // first field is not checked here.
                    if (this.setMode) {
                        if (checkPasswordInvalid(et_money_password, et_confirm_money_password)) {
                            return@setOnClickListener
                        }
                    } else if ((checkPasswordInvalid(et_confirm_login_password, et_confirm_money_password))) {
                        return@setOnClickListener
                    }
                    // Submission is refused while no RSA key is loaded, since set mode may need
                    // RsaUtils.encryptWithTimestamp for the login password.
                    if (!RsaUtils.isKeyLoaded()) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_service_error))
                    } else {
                        val request = UpdateMoneyPasswordRequest()
                        request.setMethod("account_update")
                        // The same flag also names the call for ApiCallback and createService
                        // below.
                        request.data.flag = if (this.securityPwd) "securitypwd" else "setsecuritypwd"
                        // Every password field is sent as an MD5 digest; the captcha text goes as
                        // typed.
                        if (this.securityPwd) {
                            request.data.old_pwd = Md5Utils.md5(et_money_password)
                            request.data.new_pwd = Md5Utils.md5(et_confirm_money_password)
                            request.data.new_pwd_c = Md5Utils.md5(et_confirm_login_password)
                            request.data.rng_code = et_verify
                        } else {
                            request.data.security_pwd = Md5Utils.md5(et_money_password)
                            request.data.security_pwd_c = Md5Utils.md5(et_confirm_money_password)
                            // A login password is RSA-encrypted with a timestamp, while an SMS
                            // code (captchaShown) goes as entered; ivc tells the server which one
                            // it received.
                            request.data.login_pwd = if (!this.captchaShown) RsaUtils.encryptWithTimestamp(
                                et_confirm_login_password
                            ) else et_confirm_login_password
                            request.data.ivc = this.captchaShown
                        }
                        val callback = object : ApiCallback<UpdateMoneyPasswordResponse>(
                            baseContext,
                            request,
                            request.data.flag
                        ) {
                            // Marks the money password as set in both user singletons so other
                            // screens see it, then replaces this screen with the bank list.
                            override fun onSuccess(response: UpdateMoneyPasswordResponse?) {
                                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_setting_success))
                                com.zendenix.common.UserManager.getInstance().getUser().setIs_set_money_pwd(true)
                                UserManager.getInstance(baseContext)
                                    .getUser().securitypwd = true
                                finish()
                                startActivity(Intent(this@SetMoneyPasswordActivity, BankListActivity::class.java))
                            }

                            override fun onError(e: Throwable?) {
                                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                            }

                            // After any server error the pending refresh is cancelled, so no
                            // second captcha fetch fires. With status 99102 the returned lock time
                            // is saved and the countdown starts; any other status fetches a fresh
                            // captcha.
                            override fun onServerError(
                                httpResponse: Response<UpdateMoneyPasswordResponse>?,
                                i: Int,
                                s: String?
                            ) {
                                ToastUtils2.show3(s)
                                val response = httpResponse?.body()
                                val data = response?.data
                                lockTime = data?.lock
                                findViewById<EditText>(R.id.et_verify).setText(null as String?)
                                handler?.removeMessages(9999)
                                if ((i == 99102)) {
                                    SharedPrefsHelper.getInstance()
                                        .putString("bindCardLock", lockTime)
                                    startLockCountdown()
                                } else {
                                    requestCaptcha()
                                }
                            }
                        }
                        // The request is sent only from onConfirm, so nothing leaves the device
                        // unless the dialog is confirmed.
                        DialogUtils.showConfirmDialog(
                            this, "", LocaleStrings.getLocalizedString(
                                R.string.personal_confirm_set_pw_title
                            ), LocaleStrings.getLocalizedString(
                                R.string.confirm
                            ), LocaleStrings.getLocalizedString(R.string.cancel),
                            object :
                                DialogUtils.DialogCallback {
                                override fun onConfirm(dialog: Dialog?, passWord: String?) {
                                    // createService gets the same request, flag and callback; if
                                    // it returns null, no call is made and no toast appears.
                                    val service: LotteryService? =
                                        ApiManager.getInstance().createService(
                                            LotteryService::class.java, false, request,
                                            request.data.flag, callback
                                        )
                                    val call =
                                        (service?.updateMoneyPassword(request))
                                    call?.enqueue(callback)
                                }
                            }
                        )
                    }
                } else {
                    ToastUtils2.show3(this.confirmPwdHint)
                }
            } else {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_password_not_same))
            }
        }
        // Asks for the SMS permissions and, once they are granted, watches incoming SMS to fill in
        // the code, then requests the code from the server.
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener { v: View? ->
            findViewById<TextView>(R.id.tv_get_code).requestFocus()
            permissionHelper.runWithPermissions(
                arrayOf(
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_SMS
                ),
                Runnable { registerSmsObserver() })
            val callback: com.zendenix.common.http.ApiCallback = object : com.zendenix.common.http.ApiCallback() {
                override fun handleResult(status: Int, message: String?, data: Array<String>?) {
                    // The resend countdown starts on every result, success or failure; the second
                    // CountdownHandler only supplies messageWhat.
                    CountdownHandler().sendEmptyMessage(CountdownHandler().messageWhat)
                    // Status 0 means the code was sent; on any other status the SMS observer is
                    // removed.
                    if (status == 0) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.login_send_success))
                        if (!TextUtils.isEmpty(message) && message!!.contains("123456")) {
                            ToastUtils2.show3(message)
                        }
                    } else {
                        if (!TextUtils.isEmpty(message) && message!!.contains("123456")) {
                            findViewById<EditText>(R.id.et_confirm_login_password).setText("123456")
                        }
                        ToastUtils2.show3(message)
                        unregisterSmsObserver()
                    }
                }
            }
            ApiRequests.getPassCode(callback)
        }
        // The get-code button is enabled only while the first two fields hold the same text. Each
        // watcher compares its new text with the other field, so editing either one updates the
        // button.
        findViewById<EditText>(R.id.et_money_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() == findViewById<EditText>(R.id.et_confirm_money_password).text.toString()) {
                    enableGetCodeButton()
                } else {
                    findViewById<TextView>(R.id.tv_get_code).setEnabled(false)
                    findViewById<TextView>(R.id.tv_get_code).setTextColor(Color.GRAY)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Mirror of the watcher above, for the confirmation field.
        findViewById<EditText>(R.id.et_confirm_money_password).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() == findViewById<EditText>(R.id.et_money_password).text.toString()) {
                    enableGetCodeButton()
                } else {
                    findViewById<TextView>(R.id.tv_get_code).setEnabled(false)
                    findViewById<TextView>(R.id.tv_get_code).setTextColor(Color.GRAY)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Tapping the captcha image fetches a new one; this is also how the user recovers after a
        // failed load shows the refresh icon.
        findViewById<ImageView>(R.id.iv_verifycode).setOnClickListener(View.OnClickListener { v: View? ->
            requestCaptcha()
        })
    }

    /**
     * Sets the labels, hints, input types, length limits and extras of the chosen mode.
     */
    override fun initView() {
        // The mode is read first, because everything below branches on it.
        this.securityPwd = getIntent().getBooleanExtra("securityPwd", false)
        this.permissionHelper = ProcessFragmentHelper(this)
        titleBar.setBackBtnVisible(true)
        if (this.securityPwd) {
            titleBar.setTitleText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_edit_money_password_tip
                )
            )
            findViewById<TextView>(R.id.tv_pwd_one).setText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_old_money_password
                )
            )
            findViewById<TextView>(R.id.tv_pwd_two).setText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_new_money_password
                )
            )
            findViewById<TextView>(R.id.tv_pwd_three).setText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_confirm_new_money_password_tip
                )
            )
            this.oldPwdHint = LocaleStrings.getLocalizedString(R.string.personal_old_money_password_tip)
            this.newPwdHint = LocaleStrings.getLocalizedString(R.string.personal_new_money_password_tip)
            this.confirmPwdHint = LocaleStrings.getLocalizedString(R.string.personal_enter_new_password)
            // Change mode hides the get-code button and shows the captcha row instead.
            findViewById<TextView>(R.id.tv_get_code).setVisibility(View.GONE)
            this.setMode = false
            // Caps the third and second fields at six characters; the old password in the first
            // field stays uncapped.
            limitPasswordLength(
                findViewById<EditText>(R.id.et_confirm_login_password),
                findViewById<EditText>(R.id.et_confirm_money_password)
            )
            findViewById<LinearLayout>(R.id.ll_verify).setVisibility(View.VISIBLE)
            // The handler must exist before requestCaptcha runs, since requestCaptcha queues the
            // 60-second refresh on it.
            this.handler = ActivityHandler(this)
            this.lockTime = SharedPrefsHelper.getInstance()
                .getString("bindCardLock")
            // A stored lock from an earlier attempt is resumed: empty or "0" means no lock, and
            // any other value is read as an end time in epoch seconds.
            if (TextUtils.isEmpty(this.lockTime) || this.lockTime.equals("0")) {
                requestCaptcha()
            } else {
                startLockCountdown()
            }
        } else {
            titleBar.setTitleText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_set_money_password
                )
            )
            findViewById<TextView>(R.id.tv_pwd_one).setText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_money_password
                ) + "："
            )
            findViewById<TextView>(R.id.tv_pwd_two).setText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_confirm_money_password
                ) + "："
            )
            findViewById<TextView>(R.id.tv_pwd_three).setText(
                LocaleStrings.getLocalizedString(
                    R.string.personal_password
                ) + "："
            )
            run {
                val et_money_password = findViewById<EditText>(R.id.et_money_password)
                // The money password takes digits as a numeric password, while the third field
                // takes text for the login password.
                et_money_password.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            }
            run {
                val et_confirm_login_password =
                    findViewById<EditText>(R.id.et_confirm_login_password)
                et_confirm_login_password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
            this.oldPwdHint = LocaleStrings.getLocalizedString(R.string.personal_money_password_error1)
            this.newPwdHint = LocaleStrings.getLocalizedString(R.string.personal_money_password_error1)
            this.confirmPwdHint = LocaleStrings.getLocalizedString(R.string.personal_password_error2)
            this.setMode = true
            limitPasswordLength(
                findViewById<EditText>(R.id.et_money_password),
                findViewById<EditText>(R.id.et_confirm_money_password)
            )
            // Users whose getIs_set_pwd() is not 1 confirm with an SMS code: the third field
            // becomes numeric, the get-code button appears, and captchaShown makes the submit send
            // the code unencrypted.
            if (com.zendenix.common.UserManager.getInstance().getUser().getIs_set_pwd() != 1) {
                findViewById<EditText>(R.id.et_confirm_login_password)
                    .setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                findViewById<TextView>(R.id.tv_get_code).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_pwd_three)
                    .setText(LocaleStrings.getLocalizedString(R.string.login_enter_code) + "：")
                this.confirmPwdHint = LocaleStrings.getLocalizedString(R.string.login_enter_code)
                captchaShown = true
            }
        }
        titleBar.setRightVisible(true)
    }

    /**
     * Cancels any pending refresh before fetching, so at most one 9999 message is queued; the
     * input and the image are re-enabled because a lock countdown disables them.
     */
    private fun requestCaptcha() {
        if (handler != null) {
            handler!!.removeMessages(9999)
        }
        findViewById<EditText>(R.id.et_verify).setEnabled(true)
        findViewById<ImageView>(R.id.iv_verifycode).setEnabled(true)
        val request = CaptchaRequest()
        request.setMethod("default_captcha")
        request.data.type = "rng_code"
        val callback: ApiCallback<CaptchResponse> =
            object : ApiCallback<CaptchResponse>(this, request, "default_captcha") {
                // A lock value other than empty or "0" stores the lock and starts the countdown.
                // Otherwise the next refresh is queued 60 seconds later, which happens only in
                // change mode, where handler exists.
                override fun onSuccess(response: CaptchResponse?) {
                    handleCaptchaResponse(response)
                    findViewById<EditText>(R.id.et_verify).setText(null as String?)
                    lockTime = response?.data?.lock
                    if (!TextUtils.isEmpty(lockTime) && lockTime != "0") {
                        SharedPrefsHelper.getInstance()
                            .putString("bindCardLock", lockTime)
                        startLockCountdown()
                    } else {
                        if (handler != null) {
                            handler!!.sendEmptyMessageDelayed(
                                9999,
                                1000 * 60L
                            )
                        }
                    }
                }

                // On network or server errors the image shows the refresh icon and no timed
                // refresh is queued, so a new captcha comes only from a tap.
                override fun onError(e: Throwable?) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                    setupCaptchaView()
                }

                override fun onServerError(
                    httpResponse: Response<CaptchResponse>?,
                    i: Int,
                    s: String?
                ) {
                    ToastUtils2.show3(s)
                    setupCaptchaView()
                }
            }
        val service = ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request,
            null,
            callback
        )
        val call = service?.queryCaptcha(request)
        call?.enqueue(callback)
    }

    /**
     * Fallback after a failed load: the refresh icon, centred with 10 dp margins.
     * handleCaptchaResponse sets 5/5/20/5 dp margins and FIT_XY once an image arrives.
     */
    private fun setupCaptchaView() {
        val imageLayoutParams =
            findViewById<ImageView>(R.id.iv_verifycode).getLayoutParams() as LinearLayout.LayoutParams
        imageLayoutParams.setMargins(
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10)
        )
        findViewById<ImageView>(R.id.iv_verifycode).setLayoutParams(imageLayoutParams)
        findViewById<ImageView>(R.id.iv_verifycode).setScaleType(ImageView.ScaleType.CENTER)
        findViewById<ImageView>(R.id.iv_verifycode).setImageResource(R.mipmap.transfer_refresh_icon)
    }

    private fun handleCaptchaResponse(captchResponse: CaptchResponse?) {
        // Decoding runs on a new thread, and the bitmap is applied through ImageView.post, because
        // views may only be touched on the UI thread.
        Thread(Runnable {
            try {
                val data = captchResponse?.data
                // the captcha is a data URI; the image bytes follow the first comma
                val captcha = data?.captcha
                // Flags 0 are Base64.DEFAULT; a value with no comma makes get(1) throw, and the
                // catch shows the refresh icon.
                val bytes = Base64.decode(captcha?.split(",")?.get(1), 0)
                // decodeByteArray returns null for bytes that are not an image, and the view is
                // then left as it was.
                val bmp: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                findViewById<ImageView>(R.id.iv_verifycode).post(Runnable {
                    if (bmp != null) {
                        findViewById<ImageView>(R.id.iv_verifycode).setImageBitmap(bmp)
                        val imageLayoutParams =
                            findViewById<ImageView>(R.id.iv_verifycode).getLayoutParams() as LinearLayout.LayoutParams
                        imageLayoutParams.setMargins(
                            DensityUtils.dpToPx(5),
                            DensityUtils.dpToPx(5),
                            DensityUtils.dpToPx(20),
                            DensityUtils.dpToPx(5)
                        )
                        imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        findViewById<ImageView>(R.id.iv_verifycode).setLayoutParams(imageLayoutParams)
                        findViewById<ImageView>(R.id.iv_verifycode).setScaleType(ImageView.ScaleType.FIT_XY)
                        findViewById<ImageView>(R.id.iv_verifycode).setImageBitmap(bmp)
                    }
                })
            } catch (e: Exception) {
                // Any exception in decoding falls back to the refresh icon on the UI thread.
                runOnUiThread(Runnable { setupCaptchaView() })
            }
        }).start()
    }

    /**
     * Disables the captcha input and image while locked. With an end time 90 seconds after now,
     * remainingSeconds is 90 and the timer runs 90000 ms in 1 s ticks. An end already passed
     * clears the stored lock and fetches a captcha at once.
     */
    private fun startLockCountdown() {
        findViewById<EditText>(R.id.et_verify).setEnabled(false)
        findViewById<ImageView>(R.id.iv_verifycode).setEnabled(false)
        val lockEndTime = this.lockTime!!.toLong()
        val currentTime = System.currentTimeMillis() / 1000
        remainingSeconds = ((lockEndTime - currentTime)).toInt()
        if (remainingSeconds <= 0) {
            requestCaptcha()
            SharedPrefsHelper.getInstance().remove("bindCardLock")
        } else {
            countDownTimer =
                object : CountDownTimer(remainingSeconds * (1000).toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Decremented before formatting, so the first tick of a 90-second lock
                        // shows 89 seconds.
                        remainingSeconds = --remainingSeconds
                        findViewById<EditText>(R.id.et_verify)
                            .setHintTextColor(resources.getColor(R.color.color_222222))
                        val s = NumberFormatUtils.formatDuration(
                            remainingSeconds
                                .toLong() * 1000
                        )
                        // The hint starts with three spaces, and the span colours exactly the
                        // formatted duration: a five-character duration covers indexes 3 to 8, and
                        // the retry text after it keeps the hint colour.
                        val builder = SpannableStringBuilder("   ")
                        builder.append(s)
                        val colorSpan = ForegroundColorSpan(
                            resources.getColor(R.color.color_fb2b16)
                        )
                        builder.append(
                            LocaleStrings.getLocalizedString(
                                R.string.personal_money_verify_retry
                            )
                        )
                        builder.setSpan(
                            colorSpan, "   ".length, "   ".length + s.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        findViewById<EditText>(R.id.et_verify).setHint(builder)
                    }

                    // Clears the stored lock before fetching a new captcha, so reopening the
                    // screen does not resume an expired lock; it also restores the color_a2a2a2
                    // hint colour and the normal hint.
                    override fun onFinish() {
                        SharedPrefsHelper.getInstance().remove("bindCardLock")
                        findViewById<EditText>(R.id.et_verify)
                            .setHintTextColor(resources.getColor(R.color.color_a2a2a2))
                        findViewById<EditText>(R.id.et_verify).setHint(LocaleStrings.getLocalizedString(
                            R.string.personal_click_enter
                        ))
                        requestCaptcha()
                    }
                }
            countDownTimer?.start()
        }
    }

    /**
     * Drops the pending captcha refresh while paused. Nothing in this class queues it again on
     * resume, so the next captcha comes from a tap, an ended lock or a failed submit.
     */
    override fun onPause() {
        super.onPause()
        if (handler != null) {
            handler!!.removeMessages(9999)
        }
    }

    /**
     * Clears every queued handler message and stops the lock timer so neither calls into the
     * destroyed screen, then stops watching SMS before the base cleanup.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        unregisterSmsObserver()
        super.onDestroy()
    }

    private fun registerSmsObserver() {
        unregisterSmsObserver()
        smsObserver = SmsCodeObserver(this, Handler(), object : SmsCodeObserver.CodeCallback {
            // A received code is written into the third field, focused there, and copied to the
            // clipboard.
            override fun onCodeReceived(code: String?) {
                val cm: ClipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager

                val mClipData = ClipData.newPlainText("text", code)

                findViewById<EditText>(R.id.et_confirm_login_password).setText(code)
                findViewById<EditText>(R.id.et_confirm_login_password).requestFocus()
                cm.setPrimaryClip(mClipData)
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.login_code_copied))
            }
        })
        contentResolver.registerContentObserver(Uri.parse("content://sms/"), true, smsObserver)
    }

    private fun unregisterSmsObserver() {
        if (::smsObserver.isInitialized) {
            contentResolver.unregisterContentObserver(smsObserver)
        }
    }

    /**
     * Colours the enabled button with the theme's attr_global value, resolved with resolveRefs
     * true, taking its data as the colour.
     */
    private fun enableGetCodeButton() {
        findViewById<TextView>(R.id.tv_get_code).setEnabled(true)
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.attr_global, typedValue, true)
        val color = typedValue.data
        findViewById<TextView>(R.id.tv_get_code).setTextColor(color)
    }

    /**
     * Both fields get a six-character LengthFilter that replaces any earlier filters;
     * checkPasswordInvalid still rejects shorter input at submit.
     */
    private fun limitPasswordLength(editText: EditText, editText1: EditText) {
        editText.setFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    6
                )
            )
        )
        editText1.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
    }

    /**
     * Returns true, after showing the error toast, when either value is not six characters long or
     * when neither value is six digits. Example: "123456" with "654321" passes; "12345" with
     * "123456" fails on length.
     */
    private fun checkPasswordInvalid(password1: String, password2: String): Boolean {
        if ((password1.length != 6 || password2.length != 6 || (!password1.matches("^[0-9]{6}".toRegex()) && !password2.matches("^[0-9]{6}".toRegex())))) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_money_password_error3).trim())
            return true
        }
        return false
    }
}
