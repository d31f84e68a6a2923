/*
 * Runs the withdrawal screen. Each resume loads the user's bank cards and then the
 * withdrawal-amount payload, which picks one panel to show: the pending order, the outside-hours
 * notice, the low-balance notice or the application form. Typing an amount starts a fee query. Its
 * net amount, fee and amount string are cached in fields, and submitWithdraw posts only when that
 * cache matches the current input. The captcha either refreshes through TimerHandler message 9999
 * every 60 seconds, or, while the server reports a lock time, shows a countdown saved under
 * "bindCardLock" so it lasts across instances. The calls must run in order: loadBankList, then
 * loadWithdrawAmount, then requestCaptcha or startCountdown.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.android.tu.loadingdialog.LoadingDailog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.bean.ApiLogBean
import com.zendenix.common.utils.DensityUtils
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.NumberFormatUtils
import com.zendenix.common.utils.SharedPrefsHelper
import com.zendenix.common.views.recyclerDecor.ItemSpacingDecoration
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.CaptchaRequest
import com.zendenix.luckylottery.data.request.GetAccountBanksRequest
import com.zendenix.luckylottery.data.request.GetWithdrawAmountRequest
import com.zendenix.luckylottery.data.request.GetWithdrawFeeRequest
import com.zendenix.luckylottery.data.request.PostWithdrawRequest
import com.zendenix.luckylottery.data.request.RefreshWithdrawStatusRequest
import com.zendenix.luckylottery.data.response.CaptchResponse
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse.AccountBankModel
import com.zendenix.luckylottery.data.response.GetWithdrawAmountResponse
import com.zendenix.luckylottery.data.response.GetWithdrawFeeResponse
import com.zendenix.luckylottery.data.response.PostWithdrawResponse
import com.zendenix.luckylottery.data.response.RefreshWithdrawStatusResponse
import com.zendenix.luckylottery.dialog.ConfirmDialog
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.listener.TextWatcherAdapter
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.Md5Utils
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ScreenUtils
import com.zendenix.luckylottery.util.getTrimmedText
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import com.zendenix.common.utils.ToastUtils2

/**
 * The network callbacks below all reach views through findViewById on this activity, so they
 * assume the activity's layout is still the one set by getLayoutId.
 */
class WithdrawActivity : BaseTitleActivity() {
    /**
     * Null until initView builds it. initData attaches the item-click listener through a safe
     * call, so that listener exists only if initView has already run.
     */
    private var bankAdapter: BaseQuickAdapter<AccountBankModel, BaseViewHolder>? = null
    /**
     * Position in bankList of the highlighted card. convert compares it with each row's
     * layoutPosition. submitWithdraw reads bankList at this index only when it is below
     * bankList.size. It defaults to 0, the first card.
     */
    private var selectedBankIndex = 0
    /**
     * Holds the last payload accepted by loadWithdrawAmount. It is stored before any panel is
     * chosen.
     */
    private var amountData: GetWithdrawAmountResponse.Data? = null
    /**
     * Lock end as a Unix time in seconds, kept as a string; startCountdown subtracts
     * currentTimeMillis / 1000 from it. Empty or "0" means no lock. It is read from preferences in
     * onResume and replaced by captcha responses and by withdrawal error bodies.
     */
    private var lockTime: String? = null
    /**
     * Only one countdown runs at a time: startCountdown cancels the previous timer before making a
     * new one, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds left on the captcha lock. startCountdown sets it, and each tick lowers it by one
     * before rendering the hint.
     */
    private var remainingSeconds = 0
    /**
     * Made fresh in every onResume. A pending message 9999 on it triggers requestCaptcha.
     */
    private var timerHandler: TimerHandler? = null
    /**
     * Wall-clock milliseconds of the last accepted status refresh, used for the 10-second
     * throttle. It starts at 0, so the first tap always passes.
     */
    var lastRefreshTime: Long = 0L
    /**
     * Equals maximum minus used withdrawals, as set by loadWithdrawAmount. It starts at 0, so a
     * submit tap before that data arrives shows the limit toast.
     */
    var remainingWithdrawTimes = 0
    /**
     * Cleared and refilled by loadBankList. The same list instance is handed to the adapter in
     * loadWithdrawAmount.
     */
    val bankList = ArrayList<AccountBankModel>()
    /**
     * Shown by loadBankList and dismissed either by its failure paths or by any response from
     * loadWithdrawAmount.
     */
    private var loadingDialog: LoadingDailog? = null
    /**
     * When true, the money-password field uses the visible-password input type and the show icon.
     * When false, it uses the masked type.
     */
    private var passwordHidden = false
    /**
     * Net amount (data.money) from the last successful fee response, sent as real_money. It stays
     * null until a fee query succeeds, and submitWithdraw refuses to post while it is null.
     */
    private var availableBalance: Double? = null
    /**
     * The exact amount string that the cached fee and net amount were computed for. submitWithdraw
     * posts only when this equals the trimmed amount being submitted.
     */
    private var feeAmount: String? = null
    /**
     * Fee from the last successful fee response, sent as transferfee.
     */
    private var withdrawFee = 0.0
    /**
     * Order number of the pending withdrawal, used by refreshWithdrawStatus. The continue buttons
     * reset it to "" before reloading.
     */
    private var orderNo: String? = ""

    override fun getLayoutId(): Int = R.layout.activity_withdraw
    /**
     * Test accounts get an extra notice layout added to the container before the main layout is
     * inflated.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        val userManager = UserManager.getInstance(baseContext)
        if (userManager.isTester) {
            addLayoutToContainer(R.layout.layout_try_play_notice)
        }
    }

    override fun initData() {
        // The arrows jump to the first card or the last one. With no items the last index computes
        // to -1.
        findViewById<ImageView>(R.id.iv_bank_left_arrow).setOnClickListener { findViewById<RecyclerView>(R.id.rv_bank).smoothScrollToPosition(0) }
        findViewById<ImageView>(R.id.iv_bank_right_arrow).setOnClickListener { findViewById<RecyclerView>(R.id.rv_bank).smoothScrollToPosition((bankAdapter?.itemCount ?: 0) - 1) }
        // Submitting is refused while no daily withdrawals remain. Otherwise submitWithdraw does
        // its own field and fee-cache checks.
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            if (remainingWithdrawTimes < 1) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_limit))
                return@setOnClickListener
            }
            submitWithdraw()
        }
        // Each tap flips the flag, then swaps both the icon and the input type of the
        // money-password field to match.
        findViewById<ImageView>(R.id.iv_hide_money_password).setOnClickListener {
            if (passwordHidden) {
                passwordHidden = false
                findViewById<ImageView>(R.id.iv_hide_money_password).setImageResource(R.drawable.vector_drawable_isshowpwd_logo)
                findViewById<EditText>(R.id.et_money_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                passwordHidden = true
                findViewById<ImageView>(R.id.iv_hide_money_password).setImageResource(R.drawable.vector_drawable_logo_show_pwd)
                findViewById<EditText>(R.id.et_money_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }
        // Storing the position and then calling notifyDataSetChanged rebinds every row, so convert
        // moves the highlight border to the tapped card and clears it from the others.
        bankAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, i ->
            selectedBankIndex = i
            adapter.notifyDataSetChanged()
        })
        // Going from the success panel back to the form clears the finished order number and
        // reloads the amount data. That reload rebuilds the form's values and restarts the captcha
        // flow.
        findViewById<TextView>(R.id.tv_withdraw_success_continue).setOnClickListener {
            orderNo = ""
            findViewById<View>(R.id.layout_withdraw_success).visibility = View.GONE
            findViewById<View>(R.id.layout_withdraw_apply).visibility = View.VISIBLE
            loadWithdrawAmount()
        }
        findViewById<TextView>(R.id.tv_withdraw_success_record).setOnClickListener {
            // While the shared maintenance flag is set, the record buttons do nothing.
            if (com.zendenix.common.http.ApiCallback.inMaintenance){
                return@setOnClickListener
            }
            startActivity(Intent(this, MoneyDetailActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_withdraw_failure_continue).setOnClickListener {
            orderNo = ""
            findViewById<View>(R.id.layout_withdraw_failure).visibility = View.GONE
            findViewById<View>(R.id.layout_withdraw_apply).visibility = View.VISIBLE
            loadWithdrawAmount()
        }
        findViewById<TextView>(R.id.tv_withdraw_failure_record).setOnClickListener {
            if (com.zendenix.common.http.ApiCallback.inMaintenance){
                return@setOnClickListener
            }
            startActivity(Intent(this, MoneyDetailActivity::class.java))
        }
        // The button's own text doubles as its mode. If it shows the refresh label, a tap polls
        // the order status. loadWithdrawAmount swaps the text to the "later" label in the status
        // "4" case, and then a tap closes the screen.
        findViewById<TextView>(R.id.tv_refresh_withdraw_status).setOnClickListener {
            if (findViewById<TextView>(R.id.tv_refresh_withdraw_status).text == LocaleStrings.getLocalizedString(
                    R.string.recharge_refresh)){
                // Example: a tap at t=0 refreshes, a tap at t=4s is ignored, and a tap at t=11s
                // refreshes again. The time is recorded only when a refresh is actually sent.
                if ((System.currentTimeMillis() - lastRefreshTime) > 10000) {
                    //10秒可以刷新一次
                    refreshWithdrawStatus()
                    lastRefreshTime = System.currentTimeMillis()
                }
            }else{
                finish()
            }
        }
        // The three text watchers compute the same condition. Submit is enabled only when the
        // amount, the money password and the captcha are all non-empty, whichever of them just
        // changed.
        findViewById<EditText>(R.id.et_money_password).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val pwd = s.toString()
                findViewById<Button>(R.id.tv_submit).isEnabled = pwd.isNotEmpty() && findViewById<EditText>(R.id.et_withdraw_amount).text.isNotEmpty() && findViewById<EditText>(R.id.et_verify).text.isNotEmpty()
            }
        })
        findViewById<EditText>(R.id.et_verify).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val pwd = s.toString()
                findViewById<Button>(R.id.tv_submit).isEnabled = pwd.isNotEmpty() && findViewById<EditText>(R.id.et_withdraw_amount).text.isNotEmpty() && findViewById<EditText>(R.id.et_verify).text.isNotEmpty()
            }
        })
        // Empty text hides the detail block. Only the exact text "0" is cleared with a toast; text
        // such as "0.5" or "00" reaches the numeric branch. In that branch, text that does not
        // parse counts as 0.0 when compared with the balance.
        findViewById<EditText>(R.id.et_withdraw_amount).addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val withdrawMoney = s.toString()
                if (withdrawMoney.isEmpty()) {
                    findViewById<ConstraintLayout>(R.id.cl_more_info).visibility = View.GONE
                } else if (withdrawMoney == "0") {
                    findViewById<ConstraintLayout>(R.id.cl_more_info).visibility = View.GONE
                    findViewById<EditText>(R.id.et_withdraw_amount).setText("")
                    val msg = String.format(LocaleStrings.getLocalizedString(R.string.withdrawal_more_amount), "0")
                    ToastUtils2.show3(msg)
                } else {
                    val withdrawMoneyDouble = withdrawMoney.toDoubleOrNull() ?: 0.0
                    // The balance is parsed back from the text of tv_accout_balance, which
                    // loadWithdrawAmount fills with the formatted money value. An amount above it
                    // is replaced by that text, and the replacement fires this watcher again.
                    // Example: if the balance reads 100.00 and the user types 150, the field
                    // becomes 100.00. The second pass is not greater, so it queries the fee for
                    // "100.00".
                    if (withdrawMoneyDouble > findViewById<TextView>(R.id.tv_accout_balance)?.text.toString().toDouble()) {
                        findViewById<EditText>(R.id.et_withdraw_amount).setText(findViewById<TextView>(R.id.tv_accout_balance)?.text.toString())
                        // Moves the cursor to the end of the clamped text so further typing
                        // appends.
                        findViewById<EditText>(R.id.et_withdraw_amount).setSelection(findViewById<EditText>(R.id.et_withdraw_amount).text.length)
                    } else {
                        findViewById<ConstraintLayout>(R.id.cl_more_info).visibility = View.VISIBLE
                        // The fee query is posted to the view's queue rather than called inside
                        // the watcher, so it runs after this text-change dispatch returns. It
                        // receives the untrimmed field text.
                        findViewById<ConstraintLayout>(R.id.cl_more_info).post { loadWithdrawFee(withdrawMoney) }
                    }
                }
            }
        })
        // Opens PreferentialActivity with item=1, unless the maintenance flag is set.
        findViewById<TextView>(R.id.tv_check_bet).setOnClickListener {
            if (com.zendenix.common.http.ApiCallback.inMaintenance){
                return@setOnClickListener
            }
            val intent = Intent(this@WithdrawActivity, PreferentialActivity::class.java)
            intent.putExtra("item", 1)
            startActivity(intent)
        }
        // Opens the bank card list so the user can add a card. onResume then reloads the cards on
        // return.
        findViewById<Button>(R.id.btn_add_bank_card).setOnClickListener {
            startActivity(Intent(this@WithdrawActivity, BankListActivity::class.java))
        }
        // Tapping the captcha image requests a new one. This is also the retry path after
        // adjustVerifyCodeImage swaps in the refresh icon.
        findViewById<ImageView>(R.id.iv_verifycode).setOnClickListener {
            requestCaptcha()
        }
    }

    /**
     * Sets up the title bar and a horizontal card list whose rows are sized so two cards share the
     * screen width.
     */
    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(getString(R.string.common_withdrawal1))
        titleBar.setLineVisible(true)
        // Submit starts disabled. Only the text watchers in initData turn it on.
        findViewById<Button>(R.id.tv_submit).isEnabled = false
        findViewById<RecyclerView>(R.id.rv_bank).setLayoutManager(LinearLayoutManager(baseContext, LinearLayout.HORIZONTAL, false))
        findViewById<RecyclerView>(R.id.rv_bank).addItemDecoration(ItemSpacingDecoration(DensityUtil.dp2px(5.0f, baseContext)))
        val screenWidth = ScreenUtils.getScreenWidth(baseContext)
        // Example: on a 1080 px wide screen at density 3, 59 dp is 177 px, so each card gets (1080
        // - 177) / 2, about 451 px.
        val itemWidth = (screenWidth - DensityUtil.dp2px(59.0f, baseContext)) / 2
        bankAdapter = object : BaseQuickAdapter<AccountBankModel, BaseViewHolder>(R.layout.layout_withdraw_bank_list_item) {
            override fun convert(helper: BaseViewHolder, item: AccountBankModel) {
                val rootView = helper.getView<ConstraintLayout>(R.id.root_layout)
                val params = rootView.layoutParams
                params.width = itemWidth
                rootView.layoutParams = params
                helper.setText(R.id.tv_bank_name, item.bankname)
                helper.setText(R.id.tv_bank_no, item.cardno)
                // Only the row whose layoutPosition equals selectedBankIndex gets the red border.
                // All other rows get the grey one.
                if (selectedBankIndex == helper.layoutPosition) {
                    rootView.background = ResourceUtil.getDrawable2(R.drawable.shape_round_rect_line_ff4a31)
                } else {
                    rootView.background = ResourceUtil.getDrawable2(R.drawable.shape_round_rect_line_dddddd)
                }
                val image = helper.getView<ImageView>(R.id.iv_bank)
                Glide.with(baseContext).load(item.img).into(image)
            }
        }
        findViewById<RecyclerView>(R.id.rv_bank).setAdapter(bankAdapter)
    }

    /**
     * Drops any pending captcha refresh so none fires while paused. The countdown timer is not
     * touched here.
     */
    override fun onPause() {
        super.onPause()
        timerHandler?.removeMessages(9999)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        timerHandler?.removeMessages(9999)
    }

    /**
     * Reloads on every return to the screen, for example after BankListActivity. A new handler is
     * made, and the saved lock time is restored so a lock outlives the activity instance.
     */
    override fun onResume() {
        super.onResume()
        timerHandler = TimerHandler(this)
        lockTime = SharedPrefsHelper.getInstance().getString("bindCardLock")
        loadBankList()
    }

    /**
     * Shows a cancellable loading dialog, then fetches every bank card. With no cards it sends the
     * user to BankListActivity and finishes, unless maintenance is on. With cards it replaces
     * bankList and chains into loadWithdrawAmount, whose callbacks dismiss the dialog.
     */
    private fun loadBankList() {
        val builder = LoadingDailog.Builder(this@WithdrawActivity)
        builder.setMessage(getString(R.string.common_loading))
        builder.setCancelable(true)
        builder.setCancelOutside(false)
        loadingDialog = builder.create()
        loadingDialog?.show()

        val request = GetAccountBanksRequest()
        request.method = "account_banks"
        request.data.flag = "all"
        val callback = object : ApiCallback<GetAccountBanksResponse>(baseContext, request, request.data.flag) {
            override fun onSuccess(response: GetAccountBanksResponse?) {
                // A null response or missing data counts as zero cards.
                val total = response?.data?.total?:0
                if (total == 0) {
                    loadingDialog?.dismiss()
                    if (com.zendenix.common.http.ApiCallback.inMaintenance){
                        return
                    }
                    startActivity(Intent(this@WithdrawActivity, BankListActivity::class.java))
                    finish()
                } else {
                    bankList.clear()
                    // Reaching this branch needs a non-zero total, which could only come from a
                    // non-null response with data, so the !! follows from the check above.
                    bankList.addAll(response!!.data.list)
                    loadWithdrawAmount()
                }
            }

            override fun onError(e: Throwable?) {
                loadingDialog?.dismiss()
            }

            override fun onServerError(call: Response<GetAccountBanksResponse>?,code: Int, msg: String?) {
                loadingDialog?.dismiss()
                val userManager = UserManager.getInstance(baseContext)
                // On a server error, a user whose securitypwd flag is false is sent to
                // BankListActivity, unless maintenance is on. Other users just stay on the screen
                // with the dialog dismissed.
                if (!userManager.getUser().securitypwd&&!com.zendenix.common.http.ApiCallback.inMaintenance){
                    startActivity(Intent(this@WithdrawActivity, BankListActivity::class.java))
                    finish()
                }
            }
        }
        val accountService = ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)
        // If createService returns null, nothing is enqueued and none of the callbacks run.
        accountService?.queryAccountBanks(request)?.enqueue(callback)
    }

    private fun requestCaptcha() {
        // Any pending refresh is removed first, so at most one scheduled refresh exists after this
        // call. Re-enabling both inputs undoes the disabling done by startCountdown.
        timerHandler?.removeMessages(9999)
        findViewById<EditText>(R.id.et_verify).isEnabled = true
        findViewById<ImageView>(R.id.iv_verifycode).isEnabled = true
        val request = CaptchaRequest()
        request.setMethod("default_captcha")
        request.data.type = "rng_code"

        val callback = object : ApiCallback<CaptchResponse>(this, request, "default_captcha") {
            override fun onSuccess(response: CaptchResponse?) {
                // The image is loaded on a background thread, and the old answer is cleared
                // because it belongs to the previous image.
                startCaptchaThread(response)
                findViewById<EditText>(R.id.et_verify).setText(null)

                lockTime = response?.data?.lock
                // A non-empty lock other than "0" is saved to preferences and starts the
                // countdown. Otherwise another captcha is requested after 60000 ms, which is 60
                // seconds, through message 9999.
                if (!TextUtils.isEmpty(lockTime) && lockTime != "0") {
                    SharedPrefsHelper.getInstance().putString("bindCardLock", lockTime)
                    startCountdown()
                } else {
                    timerHandler?.sendEmptyMessageDelayed(9999, 60000)
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                // On either failure a tappable refresh icon replaces the image, and no automatic
                // refresh is scheduled.
                adjustVerifyCodeImage()
            }

            override fun onServerError(call: Response<CaptchResponse>?,code: Int, msg: String?) {
                ToastUtils2.show3(msg)
                adjustVerifyCodeImage()
            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryCaptcha(request)?.enqueue(callback)
    }

    /**
     * Fetches the withdrawal state and chooses what to show. A pending withdrawal takes priority
     * and returns early, leaving the rest of the screen as it was. After that come the bet and
     * time-window notices, the status "4" reuse of the pending panel, and finally the choice
     * between the low-balance panel and the application form.
     */
    private fun loadWithdrawAmount() {
        val request = GetWithdrawAmountRequest()
        request.setMethod("account_drawing")
        request.data.flag = "draw"

        val callback = object : ApiCallback<GetWithdrawAmountResponse>(baseContext, request, request.data.flag) {
            override fun onSuccess(response: GetWithdrawAmountResponse?) {
                loadingDialog?.dismiss()
                // A missing payload still dismisses the loading dialog but leaves every panel
                // unchanged.
                val data = response?.data ?: return

                amountData = data
                if (data.isWhthdrawInProgress) {
                    findViewById<View>(R.id.layout_withdraw_in_progressing).visibility = View.VISIBLE
                    val withdrawData = data.withdrawData
                    if (withdrawData != null) {
                        orderNo = withdrawData.order_no
                        findViewById<TextView>(R.id.tv_withdraw_no).text = withdrawData.order_no
                        findViewById<TextView>(R.id.tv_apply_time).text = withdrawData.applytime
                        findViewById<TextView>(R.id.tv_withdraw_amount).text = withdrawData.apply_amount
                        // Status "0" and "1" both read as processing in blue, "2" as successful,
                        // and "3" as cancelled in grey. Any other status gives an empty label in
                        // grey.
                        findViewById<TextView>(R.id.tv_withdraw_status).text = when (withdrawData.status) {
                            "0" -> LocaleStrings.getLocalizedString(R.string.withdrawal_processing)
                            "1" -> LocaleStrings.getLocalizedString(R.string.withdrawal_processing)
                            "2" -> LocaleStrings.getLocalizedString(R.string.withdrawal_successful)
                            "3" -> LocaleStrings.getLocalizedString(R.string.withdrawal_cancel)
                            else -> ""
                        }
                        val colorRes = when (withdrawData.status) {
                            "0" -> R.color.color_1380e6
                            "1" -> R.color.color_1380e6
                            "2" -> R.color.color_ff361b
                            "3" -> R.color.color_999999
                            else -> R.color.color_999999
                        }
                        val color = ContextCompat.getColor(baseContext, colorRes)
                        findViewById<TextView>(R.id.tv_withdraw_status).setTextColor(color)
                    }
                    return
                }
                findViewById<View>(R.id.layout_withdraw_in_progressing).visibility = View.GONE

                if (data.isProjectsInProgress) {
                    findViewById<View>(R.id.layout_bet_in_progressing).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.layout_bet_in_progressing).visibility = View.GONE
                }

                //取提现开始和提现结束时间
                val currentDate = String.format("%s %s", DateUtils.getDatePattern(), DateUtils.getTimePattern())
                // The current time is formatted and parsed back with the same date and time
                // pattern, which gives the time in milliseconds on the same basis as the start and
                // end times.
                val currentTimeMills = DateUtils.parseToMillis(DateUtils.formatNow(currentDate), currentDate)
                val wStartTime = String.format("%s %s", DateUtils.formatNow(DateUtils.getDatePattern()), data.cashWithdrawalStartTime)
                val startTimeMills = DateUtils.parseToMillis(wStartTime, currentDate)
                val wEndTime = String.format("%s %s", DateUtils.formatNow(DateUtils.getDatePattern()), data.cashWithdrawalEndTime)
                val endTimeMills = DateUtils.parseToMillis(wEndTime, currentDate)
                // When end >= start the window lies within one day and is open for start <= now <
                // end. Example: with 09:00 to 21:00, both 08:59 and 21:00 count as outside.
                val isTimeOut = if (endTimeMills >= startTimeMills) {
                    currentTimeMills < startTimeMills || currentTimeMills >= endTimeMills
                } else {
                    // When end < start the window crosses midnight. It is open from start moved
                    // back one day up to end, or from start up to end moved forward one day.
                    // Example: with 22:00 to 02:00, 01:00 and 23:00 are open and 10:00 is closed.
                    val yesterdayEndTime = DateUtils.subtractDays(Date(startTimeMills), 1).time
                    val tomorrowStartTime = DateUtils.addDays(Date(endTimeMills), 1).time
                    !((currentTimeMills >= yesterdayEndTime && currentTimeMills < endTimeMills) || (currentTimeMills >= startTimeMills && currentTimeMills < tomorrowStartTime))
                }
                if (!isTimeOut) {
                    findViewById<View>(R.id.layout_withtime_out_progressing).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.layout_withtime_out_progressing).visibility = View.VISIBLE
                    // Outside the window the notice shows both configured times. The inherited log
                    // bean records the three millisecond values at level 4 before uploadLog is
                    // called.
                    findViewById<TextView>(R.id.tv_withdraw_time).text = LocaleStrings.getLocalizedString(R.string.live_withdrawal_time,data.cashWithdrawalStartTime,data.cashWithdrawalEndTime)
                    logBean.loglevel = ApiLogBean.getLevelString(4)
                    logBean.errortype = "Other"
                    logBean.loginfo = "现在时间:$currentTimeMills, 起始时间:$startTimeMills, 结束时间:$endTimeMills"
                    uploadLog()
                }

                val withdrawData = data.withdrawData
                // Status "4" reuses the pending panel without its detail rows. The refresh button
                // text changes to the "later" label, and that text is what makes the button's
                // handler in initData finish the activity.
                if (withdrawData != null && withdrawData.status == "4") {//如果出现流水不足的情况
                    findViewById<View>(R.id.layout_withdraw_in_progressing).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ly_withdraw_detail).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_withdraw_inprogress_title).text = LocaleStrings.getLocalizedString(R.string.withdrawal_liushui_mission_tip)
                    findViewById<TextView>(R.id.tv_withdraw_inprogress_title).setTextColor(Color.parseColor("#ff4a31"))
                    findViewById<TextView>(R.id.tv_to_activity_progress).text = LocaleStrings.getLocalizedString(R.string.withdrawal_liushui_mission)
                    findViewById<TextView>(R.id.tv_refresh_withdraw_status).text = LocaleStrings.getLocalizedString(R.string.withdrawal_later)
                    findViewById<TextView>(R.id.tv_to_activity_progress).setOnClickListener{
                        if (com.zendenix.common.http.ApiCallback.inMaintenance){
                            return@setOnClickListener
                        }
                        startActivity(Intent(this@WithdrawActivity, PreferentialActivity::class.java).putExtra("item", 1))
                    }
                }
                //根据设置的最低提币限额动态控制余额
                val availableMoney = data.availableMoney.toDouble()
                val min = data.min.toDoubleOrNull() ?: 0.00
                if (availableMoney < min) {
                        findViewById<View>(R.id.layout_withdraw_balance_no_enough).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tv_available_money).text =
                            MoneyUtils.formatAmount(data.availableMoney)
                        findViewById<TextView>(R.id.tv_accout_amount).text =
                            MoneyUtils.formatAmount(data.money)
                        findViewById<TextView>(R.id.tv_no_enough_total_reduce).text =
                            MoneyUtils.formatAmount(data.total_reduce)
                        findViewById<TextView>(R.id.tv_balance_no_enough_tip).text =
                            LocaleStrings.getLocalizedString(R.string.withdrawal_limit_tip) +
                                    MoneyUtils.formatAmount(
                                        data.min
                                    ) + LocaleStrings.getLocalizedString(R.string.common_dollar)
                    } else {
                        // The form panel and the captcha start only with no bets in progress and
                        // inside the time window. In the other cases the values below are still
                        // filled in, but the form panel is not made visible here.
                        if (!data.isProjectsInProgress &&
                            !data.isProjectsInProgress && !isTimeOut
                        ) {
                            findViewById<View>(R.id.layout_withdraw_apply).visibility =
                                View.VISIBLE
                            //验证码锁定中则倒计时,否则重新获取验证码
                            if (TextUtils.isEmpty(lockTime)
                                || lockTime.equals("0")
                            ) {
                                // Without a saved lock a new captcha is fetched. With one, the
                                // countdown resumes, and startCountdown itself fetches a captcha
                                // if the lock has already run out.
                                requestCaptcha()
                            } else {
                                startCountdown()
                            }
                        }
                        findViewById<View>(R.id.layout_withdraw_balance_no_enough).visibility =
                            View.GONE

                        // The amount watcher parses this text back to a number when clamping
                        // input, so what is written here also sets the clamp limit.
                        findViewById<TextView>(R.id.tv_accout_balance).text =
                            MoneyUtils.formatAmount(data.money)
                        if (data.ext_reduce == 0.0) {
                            findViewById<TextView>(R.id.tv_withdraw_preferential_reduce).visibility =
                                View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_withdraw_preferential_reduce).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tv_withdraw_preferential_reduce).text =
                                    LocaleStrings.getLocalizedString(R.string.withdrawal_reduce) + "：-" + MoneyUtils.formatAmount(
                                        data.ext_reduce
                                    ) + LocaleStrings.getLocalizedString(
                                        R.string.common_dollar
                                    )
                        }
                        //情况1-不需要打码,并且不享受优惠
                        if (data.needbets_reduce == 0.0 && data.ext_reduce == 0.0 && data.fee == 0.0) {
                            findViewById<TextView>(R.id.tv_withdraw_total_reduce).visibility =
                                View.GONE
                            findViewById<TextView>(R.id.tv_total_all_bet).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            findViewById<View>(R.id.line).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_check_bet).visibility = View.GONE

                        } else {//情况2-需要打码
                            findViewById<TextView>(R.id.tv_withdraw_total_reduce).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tv_total_all_bet).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tv_withdraw_total_reduce).visibility =
                                View.VISIBLE
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                            findViewById<View>(R.id.line).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_withdraw_total_reduce).text =
                                    LocaleStrings.getLocalizedString(R.string.withdrawal_fee) + "：-" + MoneyUtils.formatAmount(
                                        data.needbets_reduce
                                    ) + LocaleStrings.getLocalizedString(
                                        R.string.common_dollar
                                    )

                        }
                        if (data.ext_reduce == 0.0) {
                            findViewById<TextView>(R.id.tv_withdraw_preferential_reduce).visibility =
                                View.GONE
                        }
                        if (data.needbets_reduce == 0.0) {
                            findViewById<TextView>(R.id.tv_withdraw_total_reduce).visibility =
                                View.GONE
                        }
                        if (data.fee == 0.0) {
                            findViewById<TextView>(R.id.tv_fee).visibility = View.GONE
                        }
                        // Renders as "(" + range label + "：" + min + "-" + max + " " + currency +
                        // ")", using the raw min and max strings.
                        findViewById<TextView>(R.id.tv_withdraw_range).text =
                                "(" + LocaleStrings.getLocalizedString(R.string.withdrawal_range) + "：" + data.min + "-" + data.max + " " +
                                        LocaleStrings.getLocalizedString(
                                            R.string.common_dollar
                                        ) + ")"

                        findViewById<TextView>(R.id.tv_min_tip).text =
                            String.format(
                                LocaleStrings.getLocalizedString(R.string.withdrawal_more_amount),
                                MoneyUtils.formatAmount(data.min)
                            )

                        // Example: maxWithdrawTimes "5" and withdrawTimes "2" leave 3. Either
                        // value that does not parse counts as 0.
                        val maxFrequency = data.maxWithdrawTimes.toIntOrNull() ?: 0
                        val withdrawFrequency = data.withdrawTimes.toIntOrNull() ?: 0
                        remainingWithdrawTimes = maxFrequency - withdrawFrequency
                        // The format argument closes the grey font, inserts the count in red and
                        // reopens grey, so only the number is red inside the localized sentence.
                        findViewById<TextView>(R.id.tv_tip_1).text = Html.fromHtml(
                            "<html><font color=\"#666666\">" +
                                    String.format(
                                        LocaleStrings.getLocalizedString(R.string.withdrawal_today_withdrawl),
                                        "</font><font color=\"#ff0000\">$remainingWithdrawTimes</font><font color=\"#666666\">"
                                    ) +
                                    "</font></html>"
                        )

                        findViewById<TextView>(R.id.tv_tip_2).text = Html.fromHtml(
                            "<html><font color=\"#999999\">" +
                                    String.format(
                                        LocaleStrings.getLocalizedString(R.string.withdrawal_day_tip),
                                        "</font><font color=\"#ff0000\">$maxFrequency</font><font color=\"#999999\">",
                                        "</font><font color=\"#ff0000\">$withdrawFrequency</font><font color=\"#999999\">"
                                    ) +
                                    "</font></html>"
                        )

                        // The adapter gets the same bankList instance that loadBankList filled.
                        bankAdapter?.setNewData(bankList)

                        //提现统计详情
                        if (data.betsCheckList != null && !data.betsCheckList.isEmpty()) {
                            findViewById<TextView>(R.id.tv_total_all_bet).text =
                                LocaleStrings.getLocalizedString(
                                    R.string.withdrawal_total,
                                    MoneyUtils.formatAmount(data.totalAllBets),
                                    MoneyUtils.formatAmount(data.totalneedbets)
                                )
                            // Progress is totalbets over totalAllBets as a percentage, truncated.
                            // Example: 30 of 120 gives 25.
                            findViewById<ProgressBar>(R.id.progressBar).progress = (data.totalbets / data.totalAllBets * 100).toInt()
                        }
                    }

            }

            override fun onError(e: Throwable?) {
                loadingDialog?.dismiss()
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(call: Response<GetWithdrawAmountResponse>?, code: Int, msg: String?) {
                ToastUtils2.show3(msg)
                loadingDialog?.dismiss()
            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryWithdrawAmount(request)?.enqueue(callback)
    }

    /**
     * Checks run in order: a non-empty amount, then a non-empty money password, then the fee
     * cache. The daily-limit check happens earlier, in the click listener.
     */
    private fun submitWithdraw() {
        val amount = findViewById<EditText>(R.id.et_withdraw_amount).getTrimmedText()
        val moneyPwd = findViewById<EditText>(R.id.et_money_password).getTrimmedText()
        if (amount.isEmpty()) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.withdrawal_amount))
            return
        }
        if (moneyPwd.isEmpty()) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.personal_money_password_tip2))
            return
        }
        // Without a fee result, or when that result was for a different amount string, it only
        // requests the fee and returns, so the user must tap again. Example: fee cached for "100",
        // field now "120", and the newer query has not returned: another fee query is sent and no
        // withdrawal is posted.
        if (availableBalance == null || feeAmount != amount) {
            loadWithdrawFee(amount)
            return
        }

        //资金密码用时间戳加盐后再摘要
        val timestamp = System.currentTimeMillis().toString()

        val request = PostWithdrawRequest()
        request.setMethod("account_drawing")
        // With an empty list or an index out of range, bankid is left unset.
        if (selectedBankIndex < bankList.size) {
            request.data.bankid = bankList[selectedBankIndex].entry
        }
        request.data.flag = "done"
        request.data.money = amount
        // This is the real amount from the fee response for the amount being submitted.
        request.data.real_money = availableBalance.toString()
        // The password is hashed as md5(md5(password) + md5(timestamp)), and the same timestamp
        // string goes in the request beside it.
        request.data.securitypwd = Md5Utils.md5(Md5Utils.md5(moneyPwd) + Md5Utils.md5(timestamp))
        request.data.timestamp = timestamp
        request.data.rng_code = findViewById<EditText>(R.id.et_verify).text.toString()
        request.data.transferfee = withdrawFee.toString()

        val callback = object : ApiCallback<PostWithdrawResponse>(baseContext, request, request.data.flag,false) {
            // On success the amount and password fields are cleared, and the amount data is
            // reloaded so the screen shows whatever state comes back. The pending captcha refresh
            // is cancelled.
            override fun onSuccess(response: PostWithdrawResponse?) {
                findViewById<EditText>(R.id.et_withdraw_amount).setText("")
                findViewById<EditText>(R.id.et_money_password).setText("")
                loadWithdrawAmount()
                timerHandler?.removeMessages(9999)
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(call: Response<PostWithdrawResponse>?, code: Int, msg: String?) {
                // The error dialog is skipped when the activity is finishing. The primary button
                // adds no action here.
                if (!isFinishing) {
                    val confirmDialog = ConfirmDialog(this@WithdrawActivity)
                    confirmDialog.setTitleText(msg, true)
                    confirmDialog.setListener(object : ClickListener{
                        override fun onPrimaryClick(v: View) {
                        }

                        // The secondary button clears all three inputs and takes the lock time
                        // from the response body, which may be null. It saves that value, drops
                        // the pending refresh and reloads, and the reload then chooses between a
                        // new captcha and the countdown.
                        override fun onSecondaryClick(v: View) {
                            findViewById<EditText>(R.id.et_withdraw_amount).setText("")
                            findViewById<EditText>(R.id.et_money_password).setText("")
                            findViewById<EditText>(R.id.et_verify).setText(null)
                            lockTime = call?.body()?.data?.lock
                            SharedPrefsHelper.getInstance().putString("bindCardLock", lockTime)
                            timerHandler?.removeMessages(9999)
                            loadWithdrawAmount()
                        }

                    })
                    confirmDialog.show()
                }
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)?.postWithdraw(request)?.enqueue(callback)
    }

    /**
     * Polls the status of the order in orderNo. Status "2" swaps to the success panel and "3" to
     * the failure panel with the server's remark. Other statuses only update the label. Errors are
     * ignored, so the user can retry after the 10-second throttle.
     */
    private fun refreshWithdrawStatus() {
        val request = RefreshWithdrawStatusRequest()
        request.setMethod("account_drawing")
        request.data.flag = "getStatus"
        request.data.order_no = orderNo
        val callback = object : ApiCallback<RefreshWithdrawStatusResponse>(baseContext, request, request.data.flag) {
            override fun onSuccess(response: RefreshWithdrawStatusResponse?) {
                val data = response?.data
                if (data != null) {
                    findViewById<TextView>(R.id.tv_withdraw_status).text = when (data.status) {
                        "0" -> LocaleStrings.getLocalizedString(R.string.withdrawal_processing)
                        "1" -> LocaleStrings.getLocalizedString(R.string.withdrawal_processing)
                        "2" -> LocaleStrings.getLocalizedString(R.string.withdrawal_successful)
                        "3" -> LocaleStrings.getLocalizedString(R.string.withdrawal_cancel)
                        else -> ""
                    }
                    when (data.status) {
                        "2" -> {
                            findViewById<View>(R.id.layout_withdraw_success).visibility = View.VISIBLE
                            findViewById<View>(R.id.layout_withdraw_in_progressing).visibility = View.GONE
                            findViewById<View>(R.id.layout_bet_in_progressing).visibility = View.GONE
                            findViewById<View>(R.id.layout_withdraw_apply).visibility = View.GONE
                            timerHandler?.removeMessages(9999)
                        }
                        "3" -> {
                            findViewById<View>(R.id.layout_withdraw_failure).visibility = View.VISIBLE
                            findViewById<View>(R.id.layout_withdraw_in_progressing).visibility = View.GONE
                            findViewById<View>(R.id.layout_bet_in_progressing).visibility = View.GONE
                            findViewById<View>(R.id.layout_withdraw_apply).visibility = View.GONE
                            timerHandler?.removeMessages(9999)
                            findViewById<TextView>(R.id.tv_failure_reason).text = String.format(
                                LocaleStrings.getLocalizedString(R.string.withdrawal_error),data.user_remark)
                        }
                    }
                }
            }

            override fun onError(e: Throwable?) {

            }

            override fun onServerError(call: Response<RefreshWithdrawStatusResponse>?, code: Int, msg: String?) {

            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)?.refreshWithdrawStatus(request)?.enqueue(callback)
    }

    /**
     * Swaps the captcha image for a centred refresh icon with 10 dp margins, so the user can tap
     * it to retry. The cast requires the image's parent to use LinearLayout.LayoutParams.
     */
    fun adjustVerifyCodeImage() {
        val params = findViewById<ImageView>(R.id.iv_verifycode).layoutParams as LinearLayout.LayoutParams
        params.setMargins(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), DensityUtils.dpToPx(10))
        findViewById<ImageView>(R.id.iv_verifycode).layoutParams = params
        findViewById<ImageView>(R.id.iv_verifycode).scaleType = ImageView.ScaleType.CENTER
        findViewById<ImageView>(R.id.iv_verifycode).setImageResource(R.mipmap.transfer_refresh_icon)
    }

    /**
     * Runs CaptchaImageTask with this activity and the response on a new plain thread, off the
     * main thread.
     */
    private fun startCaptchaThread(response: CaptchResponse?) {
        val loadImageThread = Thread(CaptchaImageTask(this, response))
        loadImageThread.start()
    }

    /**
     * Right away the net-amount label shows the previous cached value, or 0 if there is none,
     * until the response arrives. A success replaces the net amount, fee and matching amount
     * string together.
     */
    private fun loadWithdrawFee(money: String) {
        findViewById<TextView>(R.id.tv_real_amount).text = LocaleStrings.getLocalizedString(R.string.captitaldetail_amount)+"："+ MoneyUtils.formatAmount(availableBalance ?: 0.0)+LocaleStrings.getLocalizedString(R.string.common_dollar)
        val request = GetWithdrawFeeRequest()
        request.setMethod("account_drawing")
        request.data.flag = "getFee"
        request.data.money = money

        val callback = object : ApiCallback<GetWithdrawFeeResponse>(baseContext, request, request.data.flag) {

            override fun onSuccess(response: GetWithdrawFeeResponse?) {
                val data = response?.data?.data  ?: return

                availableBalance = data.money
                withdrawFee = data.fee
                feeAmount = money
                if (data.fee == 0.0) {
                    findViewById<TextView>(R.id.tv_fee).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_fee).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_fee).text = LocaleStrings.getLocalizedString(
                        R.string.common_service_charge
                    ) + "：-" + MoneyUtils.formatAmount(data.fee) + LocaleStrings.getLocalizedString(
                        R.string.common_dollar
                    )
                }
                // The clamp runs after availableBalance was assigned, so only the label shows 0
                // for a negative net amount. The cached value keeps the server's number.
                if (data.money < 0)
                    data.money = 0.00
                findViewById<TextView>(R.id.tv_real_amount).text =
                    LocaleStrings.getLocalizedString(R.string.captitaldetail_amount)+"："+ MoneyUtils.formatAmount(
                        data.money
                    )+ LocaleStrings.getLocalizedString(R.string.common_dollar)
            }

            // Neither failure path changes the cache, so a later submit with a new amount keeps
            // asking for the fee.
            override fun onError(e: Throwable?) {
                findViewById<TextView>(R.id.tv_real_amount).text = LocaleStrings.getLocalizedString(R.string.captitaldetail_amount)+"："+ LocaleStrings.getLocalizedString(R.string.common_dollar)
            }

            override fun onServerError(call: Response<GetWithdrawFeeResponse>?, code: Int, msg: String?) {
                findViewById<TextView>(R.id.tv_real_amount).text = LocaleStrings.getLocalizedString(R.string.captitaldetail_amount)+"：0"+ LocaleStrings.getLocalizedString(R.string.common_dollar)

            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryWithdrawFee(request)?.enqueue(callback)
    }

    /**
     * Locks the captcha inputs and counts down to lockTime. Callers check that lockTime is
     * non-empty and not "0" first. Example: lock 1000120 and now 1000000 seconds give 120, so the
     * timer runs 120000 ms with 1000 ms ticks.
     */
    private fun startCountdown() {
        findViewById<EditText>(R.id.et_verify).isEnabled = false
        findViewById<ImageView>(R.id.iv_verifycode).isEnabled = false
        remainingSeconds = (lockTime!!.toLong() - System.currentTimeMillis() / 1000).toInt()
        // A lock already in the past is treated as expired: a new captcha is requested, which
        // re-enables the inputs, and the saved lock is removed.
        if (remainingSeconds <= 0) {
            requestCaptcha()
            SharedPrefsHelper.getInstance().remove("bindCardLock")
            return
        }
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(remainingSeconds * 1000L, 1000) {
            // When the lock ends, the saved lock is cleared, the normal hint is restored and a
            // fresh captcha is requested.
            override fun onFinish() {
                SharedPrefsHelper.getInstance().remove("bindCardLock")
                findViewById<EditText>(R.id.et_verify).setHintTextColor(getResources().getColor(R.color.color_cccccc))
                findViewById<EditText>(R.id.et_verify).hint = LocaleStrings.getLocalizedString(R.string.personal_money_verify_tip)
                requestCaptcha()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The count comes from this field and not from millisUntilFinished, so each tick
                // lowers the displayed time by exactly one second.
                remainingSeconds--
                findViewById<EditText>(R.id.et_verify).setHintTextColor(getResources().getColor(R.color.color_222222))
                val time = NumberFormatUtils.formatDuration(remainingSeconds * 1000L)
                val ssb = SpannableStringBuilder("   ")
                ssb.append(time)
                val red = getResources().getColor(R.color.color_fb2b16)
                val redFc = ForegroundColorSpan(red)
                ssb.append(LocaleStrings.getLocalizedString(R.string.personal_money_verify_retry))
                // The hint starts with three spaces, so the red span covers indices 3 to 3 +
                // time.length. Example: a 5-character time colours indices 3 to 8, and the retry
                // text after it stays in the default colour.
                ssb.setSpan(redFc, 3, 3 + time.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                findViewById<EditText>(R.id.et_verify).hint = ssb
            }
        }
        countDownTimer?.start()
    }

    /**
     * Holds the activity only weakly, so a delayed refresh message does not keep a destroyed
     * activity alive. The default Handler constructor binds to the Looper of the thread that
     * creates it, which is onResume's thread.
     */
    class TimerHandler(activity: WithdrawActivity) : Handler() {
        private val activityRef = WeakReference(activity)
        private val activity: WithdrawActivity?
            get() = activityRef.get()
        override fun handleMessage(msg: Message) {
            // Once the activity has been collected, the message is dropped. Only message 9999
            // triggers a new captcha.
            if (activity == null) {
                return
            }
            if (msg.what == 9999) {
                activity?.requestCaptcha()
            }
        }
    }
}
