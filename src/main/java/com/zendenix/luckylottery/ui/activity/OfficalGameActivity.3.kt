package com.zendenix.luckylottery.ui.activity

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.text.Html
import android.view.View
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.BetNumCalculator
import com.zendenix.luckylottery.betcalc.DataManager
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameLabelGroupModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.util.Combinatorics
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.MethodGroupPopup
import kotlinx.android.synthetic.main.activity_offical_game.*
import retrofit2.Response
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var happyAnimalStyle: OpenPrizeIssueView.HappyAnimalStyle? = null
    private var betNumCount = 0
    private var betLocked = false
    private var selectedMethod : OfficalGameMethodGroupModel.OfficalGameMethodModel? = null
    private var currentLabel : OfficalGameLabelGroupModel.OfficalGameLabelModel? = null
    //玩法的注数
    private var betNums = 0L
    private var betMoney = 0.0

    private var betPad : BottomListPopup?=null

    private var countdownBar : MethodGroupPopup?=null
    //当前的彩种
    var lottery: LotteryModel? = null

    lateinit var selectedMethod2: OfficalGameMethodGroupModel.OfficalGameMethodModel

    private var startTime : Long = 0
    private var running = false

    lateinit var handler: ActivityHandler

    private var broadcastManager: android.support.v4.content.u5f71u5f92u968fu6211u8eab? = null

    private var selectedIndex = 0
    private var currentTitle = ""
    private var currentCodes = ""
    private var canStop = true

    private var groupName = ""
    private var labelName = ""
    private var balanceText = ""

    private var methodList : ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel> = ArrayList()

    private var betNumbers = ""
    private var lastIssue = ""

    private var autoPlay = true

    private val allowedKeys = HashSet<String>()

    private var isCountdownOver = true

    private val betOrders: MutableList<PostBetOrderResponse.Data> = ArrayList()

    private fun refreshBetAmount() {
        val keys = getCurrentKey()
        betNums = BetNumCalculator.countBetNums(keys, currentLabel?.method_code ?: "")
        //勾选位置时，注数乘以位置的组合数
        if (currentLabel?.selectarea?.isShowDigitalCheckBox == true) {
            // The number of selected positions comes from splitting selectedPos on "|". A null
            // selectedPos passes 0 as the position count.
            betNums *= Combinatorics.combinationCount(allowedKeys.size, currentLabel?.selectarea?.selectedPos?.split("|")?.size ?: 0)
        }
        // An empty or non-numeric multiplier field counts as 1.
        val toInt = et_times.getTrimmedText().toIntOrNull() ?: 1
        tv_bet_nums.text = Html.fromHtml(getBetNumsHtml(betNums))
        //元、角、分、厘模式对应的金额倍数
        val modelMoney = when {
            tv_mode.text == LocaleStrings.getString(R.string.common_dollar) -> 1.0
            tv_mode.text == LocaleStrings.getString(R.string.common_jiao) -> 0.1
            tv_mode.text == LocaleStrings.getString(R.string.common_fen) -> 0.01
            else -> 0.001
        }
        // Each bet costs 2.0 at the yuan rate, scaled by the mode factor. For example, 3 bets at
        // multiplier 5 in jiao mode is 3 * 5 * 2.0 * 0.1 = 3.0.
        betMoney = betNums * toInt * 2.0 * modelMoney

        betMoney = String.format(Locale.US, "%.3f", betMoney).toDouble()
        tv_bet_money.text = Html.fromHtml(getBetMoneyHtml(betMoney))
    }

    private fun checkTopActivity() {
        val topActivity: ComponentName? = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningTasks(Int.MAX_VALUE)[0].topActivity
        //类名与下列页面名目前均未被使用
        topActivity?.className
        val pageNames = arrayOf("TrustGameActivity",
                "GameBetOrderActivity", "OfficalGameActivity", "BetTraceActivity")
        for (name in pageNames) {
        }
    }

    private fun showPrizeRate(lotteryKey: String) {
        val prizeData = DataManager.getInstance().prizeRateMap[lotteryKey]
        if (prizeData != null) {
            // Rates are shown only for a non-dynamic entry with at most one dyprize group.
            // Otherwise both rate views are hidden but keep their layout space.
            if (prizeData.dyprize.size <= 1 && !prizeData.isdynamic.equals("0")) {
                val pointFormat = prizeData.dyprize.component1().prize
                        .map { "${it.prize}-${(it.point * 100).toBigDecimal().setScale(1, BigDecimal.ROUND_HALF_DOWN)}%" }
                        .reversed()
                if (pointFormat.size > 0) {
                    // Because the list was reversed, findLast returns the first entry in the
                    // original order whose text contains "0%".
                    tv_prize_point.text = pointFormat.findLast { it.contains("0%") }.toString()
                }
                tv_prize_point_label.visibility = View.VISIBLE
                tv_prize_point.visibility = View.VISIBLE
            } else {
                tv_prize_point_label.visibility = View.INVISIBLE
                tv_prize_point.visibility = View.INVISIBLE
            }
        } else {
            // On a cache miss the rates are loaded instead of shown.
            loadPrizeRate()
        }
    }

    private fun appendBetRecord(flag: String, currentUnit: String, betCount: Int) {
        // Nothing is requested when there are no bets or while running is set.
        if (betCount < 1 || running) {
            return
        }
        if (autoPlay) {
            // autoPlay is only ever cleared here, never set back to true.
            autoPlay = !autoPlay
        }
        val request = GetLotteryHistoryRequest()
        request.method = "history_code"
        request.data.apply {
            // Only the single latest drawn issue is needed to compare against flag.
            issuecount = "1"
            lotteryid = lottery?.lotteryid
        }
        val countDownOver = isCountdownOver && !running
        val callback = object : ApiCallback<GetLotteryHistoryResponse>(this, request, request.data.flag, countDownOver, true, getString(R.string.common_loading), getString(R.string.home_network_error)) {

            override fun onSuccess(responseBody: GetLotteryHistoryResponse) {
                game_topbar.stopRefreshing()
                // Betting is disabled on every outcome of this request.
                setBetEnabled(false)
                val bonuscode = (responseBody.data as GetLotteryHistoryResponse.Data).bonuscode
                if (bonuscode.size > 0) {
                    val resultBean = bonuscode[0]
                    // The issue number is left alone while the draw is opening.
                    if (!isOpening()) {
                        game_topbar.setIssueNo(resultBean.issue)
                    }
                    game_topbar.setLotteryConfig(lottery?.lotterygroup, lottery?.lotteryid, resultBean.wei, resultBean.lhc_sx_wei)

                    // The newest drawn issue has reached the awaited one, so betting options are
                    // set and polling stops. Otherwise it checks again after currentUnit seconds.
                    if (flag == resultBean.issue) {
                        game_topbar.run {
                            setBettingOptions(true, resultBean.wei, resultBean.lhc_sx_wei)
                            removeCallbacks(countDownRunnable)
                        }
                    } else {
                        // currentUnit must hold whole seconds as digits, since toLong() throws on
                        // anything else.
                        game_topbar.postDelayed(countDownRunnable, currentUnit.toLong()*1000)
                    }
                }
            }

            override fun onError(t: Throwable) {
                setBetEnabled(false)
                // Any pending countdown is removed before reposting, so a failure leaves only one
                // retry scheduled.
                game_topbar.run {
                    removeCallbacks(countDownRunnable)
                    postDelayed(countDownRunnable, currentUnit.toLong()*1000)
                    stopRefreshing()
                }
            }

            override fun onServerError(response: Response<GetLotteryHistoryResponse>, errorCode: Int, errorMsg: String) {
                setBetEnabled(false)
                game_topbar.run {
                    removeCallbacks(countDownRunnable)
                    postDelayed(countDownRunnable, currentUnit.toLong()*1000)
                    stopRefreshing()
                }
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryLotteryHistory(request)?.enqueue(callback)
    }

    private fun fetchHistory(size: Int, showDialog: Boolean, isStarting: Boolean) {
        // A loading dialog is created only when showDialog is set. It is dismissed on success,
        // error and server error alike.
        val historyDialog = if (showDialog) {
                com.android.tu.loadingdialog.u82b1u95f4u4e00u58f6u9152.u82b1u95f4u4e00u58f6u9152_2(this).apply {
                    去年花里逢君别(getString(R.string.common_loading))
                    今日花开又一年(true)
                    去年花里逢君别(false)
                }.去年花里逢君别()
            } else null
        historyDialog?.show()

        val request = GetLotteryHistoryRequest()
        request.apply {
            request.method = "history_code"
            // size sets how many past issues are requested.
            data.issuecount = size.toString()
            data.lotteryid = lottery?.lotteryid
        }
        val callback = object : ApiCallback<GetLotteryHistoryResponse>(this, request, request.data.flag) {

            override fun onSuccess(responseBody: GetLotteryHistoryResponse) {
                historyDialog?.dismiss()
            }

            override fun onError(t: Throwable) {
                historyDialog?.dismiss()
            }

            override fun onServerError(response: Response<GetLotteryHistoryResponse>, errorCode: Int, errorMsg: String) {
                historyDialog?.dismiss()
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryLotteryHistory(request)?.enqueue(callback)
    }

}
