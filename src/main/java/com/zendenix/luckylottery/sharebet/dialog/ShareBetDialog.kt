/*
 * A dialog fragment that shows one shared bet, lets the user enter a times value, shows a coloured
 * running total and posts the bet as an order. The caller fills the public fields before showing
 * it. onAttach stores mContext, onCreate then uses it to read the theme colour, onCreateView
 * inflates the layout, and onActivityCreated fills the views and wires the listeners. Each edit of
 * the times field recomputes totalMoney through updateTotalText, and submitBet reads totalMoney
 * and planData to build the request it sends.
 */
package com.zendenix.luckylottery.sharebet.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetChatPlanListResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.util.KeyboardUtils
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.luckylottery.app.AppInitializer
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

/**
 * The caller sets the public fields before the dialog is shown, because onActivityCreated reads
 * them only once.
 */
class ShareBetDialog : DialogFragment() {
    // The fragment's root view, which the support library gives through getView.
    private fun requireView(): View = view!!


    /**
     * Holds the parsed times input, or 0 when the field is empty or not a whole number.
     */
    var betTimes = 0
    lateinit var mContext: Context

    /**
     * Shown as the dialog title, with a suffix added when betType is "0".
     */
    var title = String()

    /**
     * "1" selects the doubled total formula and the "play_cqssc" method, and any other value
     * selects the plain formula and "play_cqssc-xy".
     */
    var betType = "0"

    // 投注注数
    var betCount = String()

    // 投注内容
    var betContent = String()

    // 投注期号
    var issueNumber = String()

    var methodName = String()

    /**
     * Multiplies the times in both total formulas and is also sent as lt_total_nums.
     */
    var multiple: Long = 0

    /**
     * When this is null, submitBet returns without sending anything or showing a message.
     */
    var planData: GetChatPlanListResponse.Data? = null

    /**
     * Only changes the wording of the success toast.
     */
    var inviteMode = false

    /**
     * Sent as both roomNo and live_id.
     */
    var roomId = String()

    var nickname = String()

    /**
     * Set by updateTotalText; a value of 0.0 blocks submission.
     */
    private var totalMoney = 0.0

    private var themeColor = 0

    /**
     * Sets the window to 300dp wide with wrapped height and a transparent background; the dialog!!
     * throws if the fragment has no dialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.width = DensityUtil.dp2px(300f)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    /**
     * Example: betTimes 3 and multiple 5 give 3 × 2.0 × 5 = 30.0 when betType is "1", and 3 × 5 =
     * 15.0 otherwise. The number is shown as a Double string such as "30.0".
     */
    fun updateTotalText() {
        if (betType == "1") {
            val multiple1 = betTimes * 2.0 * multiple
            totalMoney = multiple1.toDouble()
            val total = totalMoney.toString()
            val string = SpannableString(LocaleStrings.getLocalizedString(R.string.betting_bei) +
                    ", " + LocaleStrings.getLocalizedString(R.string.live_total) +
                    betCount + LocaleStrings.getLocalizedString(R.string.common_zhu) +
                    " " + total + " " + LocaleStrings.getLocalizedString(R.string.common_dollar))
            // The offsets come from the lengths of the localized text before betCount and total.
            val start1 = (LocaleStrings.getLocalizedString(R.string.betting_bei) + ", " +
                    LocaleStrings.getLocalizedString(R.string.live_total)).length
            // The + 1 skips the space after the unit text, so start2 is the index where total
            // begins.
            val start2 = start1 + betCount.length + LocaleStrings.getLocalizedString(R.string.common_zhu).length + 1
            string.setSpan(ForegroundColorSpan(themeColor), start1, start1 + betCount.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            string.setSpan(ForegroundColorSpan(themeColor), start2, start2 + total.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<TextView>(R.id.tv_share_bet_money_total).text = string
        } else {
            val multiple1 = betTimes.toDouble() * multiple
            totalMoney = multiple1.toDouble()
            val total = totalMoney.toString()
            // The span offsets are recorded while the text is appended, so they cannot drift from
            // the localized string lengths.
            val body = SpannableStringBuilder()
            body.append(LocaleStrings.getLocalizedString(R.string.live_total))
            body.append(" ")
            val start1 = body.length
            body.append(betCount)
            val end1 = body.length
            body.setSpan(ForegroundColorSpan(themeColor), start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            body.append(LocaleStrings.getLocalizedString(R.string.common_zhu))
            body.append(" ")
            val start = body.length
            body.append(total)
            val end = body.length
            body.append(" ")
            body.append(LocaleStrings.getLocalizedString(R.string.common_dollar))
            // This span uses the start and end recorded around total, so the text appended
            // afterwards stays uncoloured.
            body.setSpan(ForegroundColorSpan(themeColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            requireView().findViewById<View?>(R.id.tv_share_bet_money_total).let {
                (it as TextView).text = body
            }
        }
    }

    /**
     * mContext is already set because onAttach runs before onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resValue = TypedValue()
        this.mContext.theme.resolveAttribute(R.attr.attr_global, resValue, true)
        themeColor = resValue.data
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_share_bet_number).text =
            LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2, this.issueNumber)
        requireView().findViewById<TextView>(R.id.tv_share_bet_method).text = this.methodName
        requireView().findViewById<TextView>(R.id.tv_share_bet_title).text =
            if (betType == "0") "$title(信)" else title
        // The order of the replacements matters. "1|2&3" becomes "1, 2|3", and swapping them would
        // turn the new "|" into ", " as well.
        val betContent = betContent.replace("|", ", ").replace("&", "|")
        requireView().findViewById<TextView>(R.id.tv_share_bet_content).text =
            betContent
        // The text watcher is added later, so clearing the field does not fire it; the explicit
        // call below shows the starting total, which is 0.0 while betTimes is 0.
        requireView().findViewById<EditText>(R.id.et_share_bet_times).setText("")
        updateTotalText()
        // Both buttons pass the times field to handleBetTimesInput before they dismiss or submit.
        requireView().findViewById<TextView>(R.id.btn_shre_bet_left).setOnClickListener {
            KeyboardUtils.handleBetTimesInput(mContext, requireView().findViewById(R.id.et_share_bet_times))
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_share_bet_right).setOnClickListener {
            KeyboardUtils.handleBetTimesInput(mContext, requireView().findViewById(R.id.et_share_bet_times))
            submitBet()
        }
        requireView().findViewById<EditText>(R.id.et_share_bet_times).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text that is empty, not numeric or too large for an Int parses to 0.
                betTimes = s?.toString()?.toIntOrNull() ?: 0
                updateTotalText()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_share_bet_dialog, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    private fun submitBet() {
        val planData = planData ?: return
        // Reads the field again rather than betTimes, so the emptiness check below sees the raw
        // text.
        val timesS = requireView().findViewById<EditText>(R.id.et_share_bet_times).getTrimmedText()
        // Covers an empty field and a times value of "0", which leaves the total at 0.0.
        if (timesS == "" || totalMoney == 0.0) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_enter_amount))
            return
        }
        val request = PostBetOrderRequest()
        var money = 0L
        if (betType == "1") {
            request.method = "play_cqssc"
            // timesS is known to be non-empty here, and Int × Int × Long gives a Long. For
            // example, times 3 and multiple 5 give 30.
            money = timesS.toInt() * 2 * multiple
        } else {
            request.method = "play_cqssc-xy"
            // Truncates the Double total; for example, 15.0 becomes 15.
            money = totalMoney.toLong()
        }
        request.data.lt_total_money = money.toDouble()
        request.data.lotteryid = planData.lotteryid
        request.data.lt_issue_start = planData.currentIssue
        request.data.lt_total_nums = multiple
        request.data.nickname = nickname
        request.data.roomNo = roomId
        request.data.live_id = roomId

        val project = PostBetOrderRequest.Project()
        // When there is no current order data, the project keeps its default fields and
        // lt_sel_modes and lt_sel_times stay unset.
        planData.currentIssueOrderData?.let {
            project.codes = it.codes
            project.curtimes = System.currentTimeMillis()
            project.desc = it.desc
            project.methodid = it.methodid.toString()
            project.mode = it.mode
            project.nums = it.nums
            project.money = money.toDouble()
            project.point = it.point.toString()
            project.times = timesS.toInt()
            project.type = it.type
            request.data.lt_sel_modes = it.mode.toString()
            request.data.lt_sel_times = timesS
        }
        // The dialog closes before the request is sent, so the outcome is reported only through
        // toasts.
        dismiss()
        request.data.lt_project = listOf(project)

        AppInitializer.setAppContext(context)
        // The callback receives the request and its flag, and the same object is passed to
        // createService and to enqueue.
        val callback = object : ApiCallback<PostBetOrderResponse>(context, request, request.data.flag) {
            override fun onSuccess(responseBody: PostBetOrderResponse) {
                if (inviteMode) {
                    ToastUtils2.show3("投资成功,余额：${responseBody.data.money}")
                } else {
                    ToastUtils2.show3("${LocaleStrings.getLocalizedString(R.string.common_bet)} " +
                            "${LocaleStrings.getLocalizedString(R.string.common_success)},${LocaleStrings.getLocalizedString(R.string.live_balance)}：${responseBody.data.money}")
                }
            }

            override fun onError(t: Throwable) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: Response<PostBetOrderResponse>, code: Int, errorMsg: String) {
                ToastUtils2.show3(errorMsg)
            }
        }
        // If createService returns null, the safe calls skip sending and no message is shown.
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.postBetOrder(request)?.enqueue(callback)
    }
}
