package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.support.v4.content.u5f71u5f92u968fu6211u8eab
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.google.gson.Gson
import com.zendenix.common.utils.WordUtil
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.DataManager
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.dialog.MiaoMiaoDialogFragment
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.SpUtils
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.TitleBar
import u897fu697cu671bu6708u51e0u56deu5706.u9091u6709u6d41u4ea1u6127u4ff8u94b1.u53bbu5e74u82b1u91ccu9022u541bu522b.u9192u65f6u540cu4ea4u6b22

/**
 * Betting screen for official games. One run of bets is set up in onNewIntent and advanced by
 * timed messages on officalHandler until the count runs out, the user stops it, or a win ends it
 * when stop-on-win is set.
 */
class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var happyAnimalStyle: OpenPrizeIssueView.HappyAnimalStyle? = null

    private var continuousCount = 0
    private var stopOnWin = false

    private var postBetOrderRequest: PostBetOrderRequest? = null

    private var isSingleBet = false
    private var totalBonus = 0.0

    private var resultIndex = 0

    private var betInProgress = false

    private var bottomListPopup: BottomListPopup? = null

    var lottery: LotteryModel? = null
        private set

    lateinit var currentMethod: OfficalGameMethodGroupModel.OfficalGameMethodModel

    var timeMillis: Long = 0

    private var hasStarted = false
    private var hasLoaded = false

    lateinit var officalHandler: ActivityHandler

    private var contentHelper: u5f71u5f92u968fu6211u8eab? = null

    private var selectedIndex = 0

    private var intentCount: String = ""
    private var intentValue: String = ""
    private var isFirstLoad: Boolean = true
    private var gameName: String = ""
    private var gameId: String = ""

    var methodList: ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel> = ArrayList()
        private set

    var balanceText: String = ""
        private set
    var betNumbers: String = ""
        private set
    private var codeText: String = ""
    private var labelId: String = ""
    private var autoPlay: Boolean = true
    private var continueSuffix: String = ""
    private var betText: String = ""
    private var betContent: String = ""
    private var issueName: String = ""

    val methodModels: ArrayList<GetOfficalGameMethodListResponse.MethodModel> = ArrayList()
    var selectedCodes: MutableMap<String, MutableList<String>> = LinkedHashMap()
        private set
    val allowedKeys: Set<String>
    private val handlerRunnable: Runnable

    var isRefreshing: Boolean = false

    private val gson: Gson = Gson()

    private val dialog: MiaoMiaoDialogFragment = MiaoMiaoDialogFragment()

    val stopMessage: Int
    private val startMessage: Int
    private val nextMessage: Int
    val betResults: MutableList<PostBetOrderResponse.Data> = ArrayList()

    private val winColor: Int

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that every read of this.intent below sees the new extras,
        // not the ones the activity was first started with.
        setIntent(intent)
        // Clears the orders, bonus total, result index and result rows left over from the previous
        // run before the new one starts.
        DataManager.getInstance().betOrders.clear()
        totalBonus = 0.0
        resultIndex = 0
        betInProgress = false
        betResults.clear()
        val continuousTime = this.intent.getStringExtra("game_continuous_time")
        // A count that does not parse as a number becomes 0.
        continuousCount = continuousTime.toIntOrNull() ?: 0
        stopOnWin = this.intent.getBooleanExtra("game_win_stop", false)
        val betOrder = SpUtils.getInstance(this).getString("key_bet_order")
        // Gson returns null when the stored string is null.
        postBetOrderRequest = gson.fromJson(betOrder, PostBetOrderRequest::class.java)

        (this@OfficalGameActivity.`_$_findCachedViewById`(R.id.game_topbar) as GameTopBar).refreshBets()
        // Single-bet mode applies only when the count is exactly 1; a count of 0 takes the
        // continuous branch.
        isSingleBet = continuousCount == 1
        showPendingState()

        this@OfficalGameActivity.dialog.setTitle(issueName+"中")
        this@OfficalGameActivity.dialog.setContent( SpannableString("第1次" + issueName + "中"))
        val data = PostBetOrderResponse.Data()
        data.miaomiaoListNum = "第1次" + issueName
        val spannableString = SpannableString(issueName + "中")
        // Colours the first three characters red (0xFFFF0000), so issueName must have at least two
        // characters or setSpan throws. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(ForegroundColorSpan(-65536), 0, 3,18)
        data.miaomiaoListResult = spannableString
        betResults.add(data)
        this@OfficalGameActivity.dialog.resultAdapter.setData(betResults)
        if (isSingleBet) {
            this@OfficalGameActivity.dialog.setLeftButtonHidden(false)
            val stringLangBet = WordUtil.getString(R.string.betting_continue)
            this@OfficalGameActivity.dialog.setRightText(stringLangBet + continueSuffix)
            this@OfficalGameActivity.dialog.setLeftText(
                WordUtil.getString(R.string.betting_check_order)
            )
            this@OfficalGameActivity.dialog.setRecyclerVisible(false)
        } else {
            this@OfficalGameActivity.dialog.setLeftButtonHidden(true)
            this@OfficalGameActivity.dialog.setRightText("停止")
            this@OfficalGameActivity.dialog.setRecyclerVisible(true)
            if (!this@OfficalGameActivity.dialog.isViewCreated) {
                this@OfficalGameActivity.dialog.show(supportFragmentManager, "resultDialog")
            }
        }

        // The first round starts 3.5 s after setup.
        officalHandler.sendEmptyMessageDelayed(startMessage, 3500)
        this@OfficalGameActivity.dialog.setStopInterface(object : MiaoMiaoDialogFragment.MiaoMiaoStopInterface {
            override fun stop() {
                // A stop request is ignored while bets are locked.
                if (isBetLocked()) {
                    return
                }
                setBettingPaused(true)
                officalHandler.removeMessages(stopMessage)
                officalHandler.removeMessages(getCountdownDelay())
                updateBetButton()
                officalHandler.sendEmptyMessage(stopMessage)
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        loadBalance()
    }

    fun getMoneyHtml(money: Double): String {
        // Always three decimals, e.g. 12.5 becomes "12.500".
        val text = String.format("%.3f", money)
        return "<html></font><font color=\"#ff0000\">" + text.toString() + "</font><font color=\"#000000\">" +
            WordUtil.getString(R.string.common_dollar) + "</font></html>"
    }

    fun getCountHtml(count: Long): String {
        return "<html><font color=\"#000000\">共计</font><font color=\"#ff0000\">" + count +
            "</font><font color=\"#000000\">" +
            WordUtil.getString(R.string.common_zhu) + "</font></html>"
    }

    fun handleBetResponse(responseBody: PostBetOrderResponse?) {
        // With no response body, the dialog offers check-order and continue, and neither the
        // balance nor the open code is updated.
        if (responseBody == null) {
            dialog.setLeftButtonHidden(false)
            dialog.setLeftText(WordUtil.getString(R.string.betting_check_order))
            dialog.setRightText(WordUtil.getString(R.string.betting_continue) + continueSuffix)
            u9192u65f6u540cu4ea4u6b22.去年花里逢君别("responseBody null,break")
            return
        }
        balanceText = responseBody.data.money
        (`_$_findCachedViewById`(R.id.game_title) as TitleBar)
            .setRightText("¥" + MoneyUtils.formatMoney(balanceText))
        // split the opened code into single digits
        val list = responseBody.data.code.asIterable().map { it.toString() }
        // Drops pending stop and next messages so a queued timer cannot fire after this result has
        // arrived.
        officalHandler.removeMessages(stopMessage)
        officalHandler.removeMessages(nextMessage)
        (`_$_findCachedViewById`(R.id.game_topbar) as GameTopBar).showOpenCode(true, list, null)
        val isWin = responseBody.data.isIsWin
        if (isWin) {
            // Only wins add to totalBonus. The total keeps growing across rounds until onNewIntent
            // resets it.
            totalBonus += responseBody.data.countBonus.toDouble()
        }
        if (isSingleBet) {
            setAutoRefresh(true)
            if (!dialog.isViewCreated && !isFinishing) {
                dialog.show(supportFragmentManager, "resultDialog")
            }
            updateBetButton()
        } else {
            (`_$_findCachedViewById`(R.id.game_topbar) as GameTopBar).showOpenCode(true, list, null)
            // Each result uses up one round. At 0 or below, the dialog switches to check-order and
            // continue.
            continuousCount -= 1
            val result: SpannableString
            if (isWin) {
                val countBonus = responseBody.data.countBonus
                val text = betContent + countBonus + WordUtil.getString(R.string.common_dollar)
                result = SpannableString(text)
                // The whole line is black (0xFF000000), then the bonus is recoloured. That
                // recolouring assumes the bonus starts at index 2, so betContent must be two
                // characters long. For example, with bonus "15.00", characters 2 to 6 get
                // winColor.
                result.setSpan(ForegroundColorSpan(-16777216), 0, text.length, 18)
                result.setSpan(ForegroundColorSpan(winColor), 2, responseBody.data.countBonus.length + 2, 18)
            } else {
                val text = "未" + betContent
                result = SpannableString(text)
                // A loss line is grey (0xFF888888) throughout.
                result.setSpan(ForegroundColorSpan(-7829368), 0, text.length, 18)
            }
            setAutoRefresh(false)
            if (continuousCount <= 0) {
                dialog.setLeftButtonHidden(false)
                dialog.setLeftText(WordUtil.getString(R.string.betting_check_order))
                dialog.setRightText(WordUtil.getString(R.string.betting_continue) + continueSuffix)
                officalHandler.removeMessages(stopMessage)
                officalHandler.removeMessages(nextMessage)
                updateBetButton()
            } else {
                dialog.setLeftButtonHidden(true)
                dialog.setRightText("停止")
            }
            // With no result row at resultIndex, the row is not updated and no further round is
            // scheduled.
            if (resultIndex > betResults.size - 1) {
                setAutoRefresh(true)
                return
            }
            // The result is always written to the first row, whatever resultIndex is.
            betResults[0].miaomiaoListResult = result
            dialog.resultAdapter.setData(betResults)
            // While a bet is in progress, no next round is scheduled from here.
            if (betInProgress) {
                setAutoRefresh(true)
                return
            }
            resultIndex++
            if (stopOnWin && isWin) {
                officalHandler.removeMessages(stopMessage)
                officalHandler.removeMessages(nextMessage)
                dialog.setLeftButtonHidden(false)
                dialog.setLeftText(WordUtil.getString(R.string.betting_check_order))
                dialog.setRightText(WordUtil.getString(R.string.betting_continue) + continueSuffix)
                updateBetButton()
            } else if (continuousCount > 0) {
                // The next round follows 1.5 s later, only while rounds remain.
                officalHandler.sendEmptyMessageDelayed(nextMessage, 1500)
            }
        }
    }

    fun updateHappyAnimalStyle(style: OpenPrizeIssueView.HappyAnimalStyle?) {
        happyAnimalStyle = style
        adapter?.身多疾病思田里()
    }

    // removes the given code from the list under key1 (type 0) or key2 (any other type)
    fun removeSelectedCode(list: ArrayList<String>, type: Int, key1: String, key2: String) {
        if (list.isEmpty()) {
            return
        }
        // Only the first element of the list is matched; the rest are ignored.
        val code = list.first()
        if (type == 0) {
            val indexList = ArrayList<Int>()
            selectedCodes[key1]?.forEachIndexed { index, item ->
                if (code == item) {
                    indexList.add(index)
                }
            }
            val codes = selectedCodes[key1]
            for (index in indexList) {
                codes?.removeAt(index)
            }
            // The list is stored back as a fresh ArrayList. If the key was absent, it now maps to
            // an empty list.
            val newCodes = ArrayList<String>()
            codes?.forEach { newCodes.add(it) }
            selectedCodes[key1] = newCodes
            adapter?.身多疾病思田里()
        } else {
            val indexList = ArrayList<Int>()
            selectedCodes[key2]?.forEachIndexed { index, item ->
                if (code == item) {
                    indexList.add(index)
                }
            }
            val codes = selectedCodes[key2]
            for (index in indexList) {
                codes?.removeAt(index)
            }
            val newCodes = ArrayList<String>()
            codes?.forEach { newCodes.add(it) }
            selectedCodes[key2] = newCodes
            adapter?.身多疾病思田里()
        }
    }
}
