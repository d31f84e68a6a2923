/*
 * Drives a lottery betting dialog: the user picks a game, selects numbers and sets a stake, and
 * the bet is posted through ChatGroupLotteryAdapter. onStart runs setup in order: it fills up to
 * six game logos and titles, wires the click listeners, embeds the BetKeypadFragment into
 * frm_keybroad, and then either loads the first lottery type or loads prize rates and refreshes
 * the list. betText holds the current amount string and is written by the preset chips, the keypad
 * callback and the clear button. selectedNumbers gates both betting and the summary text.
 * Synthetic view references are only touched from onStart onward, after the view exists.
 */
package com.zendenix.luckylottery.dialog

import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.zendenix.common.image.ImageLoader2
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.DataManager
import com.zendenix.luckylottery.data.request.GetPrizeRateRequest
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.ui.fragment.BetKeypadFragment
import kotlinx.android.synthetic.main.dialog_lottery_bet.*
import retrofit2.Response
import u897fu697cu671bu6708u51e0u56deu5706.u9091u6709u6d41u4ea1u6127u4ff8u94b1.u53bbu5e74u82b1u91ccu9022u541bu522b.u9192u65f6u540cu4ea4u6b22

class LotteryBetDialog : DialogFragment() {
    /**
     * Upper bound used by betClickListener. An amount strictly above it is rejected, so 3000
     * passes and 3001 does not.
     */
    private val betLimit = 3000
    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter

    /**
     * Current amount as text. It is overwritten by amountListener, the keypad's onAmountSet and
     * clearAmountClickListener, and buildSummaryText shows it as the per-line amount.
     */
    private var betText = "20000000"

    private var betCallback: BetCallback? = null
    // =================== fields ===================
    private var lotteryModels: MutableList<LotteryModel> = mutableListOf()

    private var cachedTitle: String = ""
    /**
     * Maps an Int key to a set of chosen number strings, so a repeated number counts once.
     * betClickListener checks only that some key exists, while buildSummaryText sums the set
     * sizes.
     */
    private val selectedNumbers: MutableMap<Int, HashSet<String>> = mutableMapOf()
    private var chatGroupId: String = ""

    /**
     * Set to true only by the keypad's onRefreshPeriod callback.
     */
    private var betEnabled: Boolean = false

    private var lotteryType: String = ""
    /**
     * Assigned at the start of loadPrizeRate. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prizeRateData: GetPrizeRateResponse.Data

    /**
     * Created when the dialog is constructed, and its lambdas close over this dialog. onAmountSet
     * stores the keypad text in betText and opens the recharge dialog. onSubmitBet and onClearBets
     * respectively reload issue data for chatGroupId and update the money row.
     */
    private val parentFragment: BetKeypadFragment = BetKeypadFragment.Companion
            .newInstance("点击赔率直接投注", false, 0, Constants.global, Constants.global,
                    object : BetKeypadFragment.OnAmountSelectedListener {
                        override fun onAmountSelected(amount: Int) {
                        }
                    },
                    onClearBets = { updateMoneyText() },
                    onAmountSet = { text ->
                        betText = text
                        showRechargeDialog(betText)
                    },
                    onSubmitBet = {
                        chatGroupLotteryAdapter.getIssueData(chatGroupId)
                    },
                    onNumberSelected = {},
                    onRefreshPeriod = {
                        betEnabled = true
                        showBettingOverTip()
                    },
                    onRebateChange = {},
                    onGridClicked = {})

    /**
     * Checks run in a fixed order: an open next issue, a non-empty selection, a parsed amount, the
     * limit, and then a non-zero amount. Only after all of them is a request built and posted.
     */
    private val betClickListener: View.OnClickListener = View.OnClickListener {
        // Do not bet if we already show the no-bet state (period closed)
        if (StringUtils.isEmpty(chatGroupLotteryAdapter.cachedIssueData?.next_issueid)) return@OnClickListener

        if (selectedNumbers.isEmpty()) {
            ToastUtils2.show("请选择玩法")
            return@OnClickListener
        }
        var betVal = 0
        // Text equal to either localized placeholder counts as 0, so it ends in the "enter amount"
        // toast rather than a parse. Any other non-integer text makes toInt throw.
        if (tv_bet_money.text.toString()
                        .isNotEmpty() && !tv_bet_money.text.toString()
                        .equals(LocaleStrings.getLocalizedString(R.string.common_enter_amount), ignoreCase = true) && !tv_bet_money.text.toString()
                        .equals(LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount), ignoreCase = true)
        ) {
            betVal = tv_bet_money.text.toString().toInt()
        }
        // The limit check comes before the zero check, so "5000" gets the limit toast and an empty
        // field gets the amount toast.
        if (betVal > betLimit) {
            ToastUtils2.show("最高投注$betLimit")
            return@OnClickListener
        }
        if (betVal == 0) {
            ToastUtils2.show("请输入投注金额")
            return@OnClickListener
        }
        // The request is built from the current selectedNumbers, so the selection must be complete
        // before the tap.
        val request: ForwardRequest = chatGroupLotteryAdapter.getRequest(selectedNumbers)
        chatGroupLotteryAdapter.postBet(request) { success, message ->
        }
    }

    private val clearClickListener: View.OnClickListener = View.OnClickListener {
        chatGroupLotteryAdapter.getIssueData(chatGroupId)
    }

    private val lotteryTypeListener: View.OnClickListener = View.OnClickListener {
        showLotteryTypeDialog()
    }
    /**
     * After the method dialog opens, the odds display is reset to "--" until new rates arrive.
     */
    private val methodClickListener: View.OnClickListener = View.OnClickListener {
        showBettingMethodDialog()
        showHighestOdds("--")
    }
    private val amountConfirmClickListener: View.OnClickListener = View.OnClickListener {
        showRechargeDialog(betText)
    }
    /**
     * Derives the amount from the tapped view's resource entry name, taking the part after the
     * last underscore. For example, img_bet_500 gives "500", which goes into both betText and
     * tv_bet_money. Chip ids must therefore end in their number.
     */
    private val amountListener: View.OnClickListener = View.OnClickListener { v ->
        val imgId = v.resources.getResourceEntryName(v.id)
        val idx = imgId.split("_").last()
        betText = idx
        tv_bet_money.text = idx
    }
    private val customAmountListener: View.OnClickListener = View.OnClickListener {
        if (parentFragment == null) return@OnClickListener
        // The same keypad instance is also committed into frm_keybroad by setupBetPanel, so show
        // is called only while the fragment is not yet added.
        if (!parentFragment.isAdded) {
            parentFragment.show(childFragmentManager, BetKeypadFragment.Companion.TAG)
        }
        parentFragment.onShow()
    }
    /**
     * After clearing, both the bet check and buildSummaryText read the empty text as 0.
     */
    private val clearAmountClickListener: View.OnClickListener = View.OnClickListener {
        // Clear the bet amount
        betText = ""
        tv_bet_money.text = ""
    }
    private val onConfirmClickListener: View.OnClickListener = View.OnClickListener {

    }
    private val clickListener: View.OnClickListener = View.OnClickListener {
        // Returns early when getOnlineUrl(false) yields null.
        val onlineUrl = ApiManager.getInstance().getOnlineUrl(false) ?: return@OnClickListener
        if (!onlineUrl.endsWith("/")) {
        }
    }
    private val historyListener: HistoryClickListener = HistoryClickListener()

    // =================== lifecycle ===================

    override fun onStart() {
        // Runs on every start, so the images, listeners and keypad transaction are redone each
        // time the dialog becomes visible.
        super.onStart()
        loadLotteryImages()
        bindLotteryListeners()
        bindBetButtons()
        var gameId = Constants.game

        val roomId = Constants.room
        setupBetPanel()
        // gameId and roomId are used only on the branch where no game is set in Constants.
        if (Constants.game == "") {
            loadFirstLotteryType(gameId, roomId)
        } else {
            loadPrizeRate()
            refreshLotteryList()
        }
    }

    /**
     * Hides the hot-game block and hands tv_bet_money to the keypad so it can write amounts there.
     * It then replaces frm_keybroad with the keypad fragment.
     */
    private fun setupBetPanel() {
        val hotGame: ConstraintLayout = cl_hot_game
        hotGame.visibility = View.GONE
        val betMoney: TextView = tv_bet_money
        parentFragment.setBetText(betMoney)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.frm_keybroad, parentFragment)
        transaction.commit()
    }

    private fun loadFirstLotteryType(gameId: String, roomId: String) {
    }

    /**
     * Requests prize rates for the current lotteryType. Before the call returns, odds show "--"
     * and the adapter holds an empty Data. On success, the old odds are cleared, the new data is
     * stored, its dyprize is recorded in DataManager under the lottery type, and the adapter is
     * refreshed and attached to rcv_lottery.
     */
    private fun loadPrizeRate() {
        val request = GetPrizeRateRequest()
        request.method = "play_cqssc-xy"
        request.data.methodid = lotteryType
        showHighestOdds("--")

        prizeRateData = GetPrizeRateResponse.Data()
        chatGroupLotteryAdapter.setPrizeRateData(prizeRateData)
        val callback: ApiCallback<GetPrizeRateResponse> = object : ApiCallback<GetPrizeRateResponse>(
                activity, request, request.data.flag) {
            /**
             * 请求成功回调
             *
             * @param response response
             */
            override fun onSuccess(response: GetPrizeRateResponse?) {
                if (response == null)
                    return
                // Stops if the host is already gone, so views such as rcv_lottery are not touched
                // after teardown.
                if (isDestroyed())
                    return
                if (response.data == null)
                    return
                // Any exception while applying the response is logged and shown with the same
                // toast that onError uses.
                try {
                    getOddsList().clear()
                    setPrizeRate(response.data!!)
                    DataManager.getInstance().dyprizeMap[getLotteryType()] = response.data!!.dyprize
                    chatGroupLotteryAdapter.setPrizeRateData(response.data!!)
                    chatGroupLotteryAdapter.refreshData()
                    val adapter: RecyclerView = rcv_lottery
                    adapter.adapter = chatGroupLotteryAdapter
                } catch (e: Exception) {
                    DebugLog.log(Log.getStackTraceString(e))
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_get_setting_error))
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_get_setting_error))
            }

            /**
             * 服務器，錯誤回調
             *
             * @param resp      response
             * @param errorCode errorCode
             * @param msg       msg
             */
            override fun onServerError(resp: Response<GetPrizeRateResponse>?, errorCode: Int, msg: String?) {
                // The server message is passed unchanged to the imported helper. No toast is
                // raised on this path.
                u9192u65f6u540cu4ea4u6b22.去年花里逢君别(msg)
            }
        }
        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
        // When createService yields null, the safe call skips enqueue and none of the callbacks
        // runs. Otherwise the request runs asynchronously and reports back through callback.
        service?.queryPrizeRate(request)?.enqueue(callback)
    }

    private fun bindBetButtons() {
        tv_charge.setOnClickListener(clickListener)
        tv_bet.setOnClickListener(onConfirmClickListener)
        // Tapping the amount text or img_bet opens the recharge dialog with the current betText.
        tv_bet_money.setOnClickListener(amountConfirmClickListener)
        img_bet.setOnClickListener(amountConfirmClickListener)
        img_delete_bet.setOnClickListener(clearAmountClickListener)
        bet_lottery_history.setOnClickListener(historyListener)
        tv_more_history.setOnClickListener(historyListener)

        img_bet_10.setOnClickListener(amountListener)
        img_bet_50.setOnClickListener(amountListener)
        img_bet_100.setOnClickListener(amountListener)
        img_bet_500.setOnClickListener(amountListener)
        img_bet_1000.setOnClickListener(amountListener)
        img_bet_3000.setOnClickListener(amountListener)
        img_bet_5000.setOnClickListener(amountListener)
        img_bet_custom.setOnClickListener(customAmountListener)
    }

    /**
     * Returns null, after hiding the money row, when no number is selected. Otherwise it parses
     * the per-line amount the way betClickListener does, multiplies it by computeStakeAmount, and
     * builds: live_total, the count, common_zhu, a comma, withdrawal_total2, betText, the amount
     * label, the total and the currency. Because Int times Long gives a Long, the product cannot
     * overflow Int.
     */
    private fun buildSummaryText(): Spannable? {
        // Count total bet lines and numbers
        val totalCount = selectedNumbers.values.sumOf { it.size }
        var money2 = 0
        if (totalCount == 0) {
            updateMoneyText()
            return null
        }
        if (tv_bet_money.text.toString().isNotEmpty() && !tv_bet_money.text.toString().equals(
                        LocaleStrings.getLocalizedString(R.string.common_enter_amount),
                        true) &&
                !tv_bet_money.text.toString().equals(
                        LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount),
                        true)
        ) {
            money2 = tv_bet_money.text.toString().toInt()
        }
        val money1: Long = computeStakeAmount()
        val betMoney = (money2 * money1).toString()
        val myStr1 = money1.toString()
        val myStr2 = betText
        val myStr = LocaleStrings.getLocalizedString(R.string.live_total) + myStr1 + LocaleStrings.getLocalizedString(R.string.common_zhu) + "," +
                LocaleStrings.getLocalizedString(R.string.withdrawal_total2) + myStr2 + LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount) + betMoney + LocaleStrings.getLocalizedString(R.string.common_dollar)

        val spannable: Spannable = SpannableString(myStr)

        val typedValue = TypedValue()
        // Resolves the theme attribute attr_global and uses typedValue.data as the highlight
        // color. context!! throws if the fragment is detached.
        context!!.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
        // 注数与金额用主题色标出
        val startIndex: Int = LocaleStrings.getLocalizedString(R.string.live_total).length
        val endIndex: Int = startIndex + myStr1.length
        spannable.setSpan(ForegroundColorSpan(typedValue.data), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val startIndex2 = endIndex + LocaleStrings.getLocalizedString(R.string.common_zhu).length + 1 + LocaleStrings.getLocalizedString(R.string.withdrawal_total2).length + myStr2.length + LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount).length
        val endIndex2: Int = startIndex2 + betMoney.length
        spannable.setSpan(ForegroundColorSpan(typedValue.data), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    private fun bindLotteryListeners() {
        // Clickable logos
        img_lottery_1.setOnClickListener(clearClickListener)
        img_lottery_2.setOnClickListener(clearClickListener)
        img_lottery_3.setOnClickListener(clearClickListener)
        img_lottery_4.setOnClickListener(clearClickListener)
        img_lottery_5.setOnClickListener(clearClickListener)
        img_lottery_6.setOnClickListener(clearClickListener)
        // Clickable title texts
        tv_lottery_1.setOnClickListener(clearClickListener)
        tv_lottery_2.setOnClickListener(clearClickListener)
        tv_lottery_3.setOnClickListener(clearClickListener)
        tv_lottery_4.setOnClickListener(clearClickListener)
        tv_lottery_5.setOnClickListener(clearClickListener)
        tv_lottery_6.setOnClickListener(clearClickListener)


        // tv_more is the control that attempts to place a bet.
        tv_more.setOnClickListener(betClickListener)
        img_reset_type.setOnClickListener(lotteryTypeListener)
        img_lottery_type.setOnClickListener(lotteryTypeListener)
        tv_lottery_name.setOnClickListener(lotteryTypeListener)
    }

    /**
     * Sorts lotteryModels in place, descending by sort parsed as Int, so "3", "10", "1" become 10,
     * 3, 1. It then fills the first min(6, size) logo and title slots. A null or non-numeric sort
     * throws inside the try, which is logged, and the slots are left unfilled.
     */
    private fun loadLotteryImages() {
        try {
            val imageViews = arrayOf(
                    img_lottery_1,
                    img_lottery_2,
                    img_lottery_3,
                    img_lottery_4,
                    img_lottery_5,
                    img_lottery_6)
            val imgList = imageViews.toList()
            val textViews = arrayOf(
                    tv_lottery_1,
                    tv_lottery_2,
                    tv_lottery_3,
                    tv_lottery_4,
                    tv_lottery_5,
                    tv_lottery_6)
            val textList = textViews.toList()
            //获取前六个玩法logo、标题
            val limit = if (lotteryModels.size > 6) 6 else lotteryModels.size
            lotteryModels.let {
                if (it.size > 1) {
                    it.sortWith(object : Comparator<LotteryModel> {
                        override fun compare(o1: LotteryModel, o2: LotteryModel): Int {
                            return Integer.compare(o2.sort!!.toInt(), o1.sort!!.toInt())
                        }
                    })
                }
            }
            for (i in 0 until limit) {
                val model: LotteryModel = lotteryModels.get(i)

                ImageLoader2.loadUrl(context, model.icon_url, imgList.get(i))
                textList.get(i).text = model.cnname
            }
        } catch (e: Exception) {
            DebugLog.log("初始化失败")
            DebugLog.log(Log.getStackTraceString(e))
        }
    }

    // =================== dialogs ===================

    private fun showLotteryTypeDialog() {
    }

    private fun showBettingMethodDialog() {
    }

    // =================== helpers ===================

    private fun showRechargeDialog(money: String) {
    }

    private fun showBettingOverTip() {
    }

    private fun updateMoneyText() {
        // Hiding bet_money_ll is the empty-selection state that buildSummaryText relies on.
        bet_money_ll.visibility = View.GONE
    }

    // 接口
    interface BetCallback {
        /**
         * Receives the amount text and its integer value. betCallback holds the listener instance.
         */
        fun onBetPlaced(betText: String, betAmount: Int)
    }

    private fun computeStakeAmount(): Long {
        return 0
    }
}
