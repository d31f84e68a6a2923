package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.widget.TextView
import com.chad.library.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u4e3eu676fu9080u660eu6708
import com.chad.library.u53bbu5e74u82b1u91ccu9022u541bu522b.u53bbu5e74u82b1u91ccu9022u541bu522b.u72ecu914cu65e0u76f8u4eb2
import com.google.gson.Gson
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetBalanceRequest
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetBalanceResponse
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.dialog.MiaoMiaoDialogFragment
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameLabelGroupModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.MethodGroupPopup
import com.zendenix.luckylottery.view.widget.TitleBar
import retrofit2.Response

/**
 * 官方游戏
 */
class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var issueNo: String = ""
    private var lastIssue: String = ""
    private var inputTimes = 0
    private var isCountdownOver = true
    private lateinit var broadcastManager: android.support.v4.content.u5f71u5f92u968fu6211u8eab
    private lateinit var currentMethod: OfficalGameMethodGroupModel.OfficalGameMethodModel
    private var methodName: String = ""
    private var labelGroupView: u72ecu914cu65e0u76f8u4eb2<OfficalGameLabelGroupModel.Layout, u4e3eu676fu9080u660eu6708>? = null
    private var labelName: String = ""
    private var labelId: String = ""
    private var currentLabel: OfficalGameLabelGroupModel.OfficalGameLabelModel? = null
    private var betNums = 0L
    private var betMoney = 0.0
    private var betPad: BottomListPopup? = null
    private var methodModels = ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel>()
    private var countdownBar: MethodGroupPopup? = null
    private var lottery: LotteryModel? = null
    private var groupName: String = ""
    private var cycle: String = ""
    lateinit var selectedMethod: OfficalGameMethodGroupModel.OfficalGameMethodModel
    private var balance: String = ""
    private var betText: String = ""
    private var canStop = true
    private var startTime = 0L
    private var run = false
    private var codeText: String = ""
    private var issueName: String = ""
    private var betNumbers: String = ""
    private var lotteryCode: String = ""
    private var betLocked = false
    lateinit var mHandler: ActivityHandler
    private val methodList = ArrayList<GetOfficalGameMethodListResponse.MethodModel>()
    private var happyAnimalStyle: OpenPrizeIssueView.HappyAnimalStyle? = null
    private var selectedCodes: MutableMap<String, MutableList<String>> = mutableMapOf()

    private val bjSxPlays: ArrayList<String> = arrayListOf("BJRX2", "BJRX3", "BJRX4", "BJRX5", "BJRX6", "BJRX7")

    init {
        arrayListOf("BJSXP", "BJJOP", "BJHZDXDS")
    }

    private val allowedKeys: MutableSet<String> = LinkedHashSet()

    init {
        val playCodes = arrayOf("PK10ZX1", "PK10ZX2", "PK10ZX3", "PK10ZX4", "PK10ZX5", "PK10ZX6",
                "PK10QDWD", "PK10HDWD", "LTRX1", "LTRX2", "LTRX3", "LTRX4", "LTRX5", "LTRX6", "LTRX7", "LTRX8", "BJRX1", "BJRX2",
                "BJRX3", "BJRX4", "BJRX5", "BJRX6", "BJRX7", "LTZX3", "LTZU3", "LTDTZU3", "LTZX2", "LTZU2", "LTDTZU2", "LTBDW",
                "LTDWD", "LTRXDT2", "LTRXDT3", "LTRXDT4", "LTRXDT5", "LTRXDT6", "LTRXDT7", "LTRXDT8")
    }

    /**
     * inputTimes is raised to at least 1 when the countdown loads, so this passes a value of 0 or
     * more once a countdown has arrived.
     */
    private val refreshTask: Runnable = Runnable { applyBetSelection(lastIssue, "$cycle", inputTimes - 1) }

    private var enabled = true
    private var isFirstLoad = true
    private val gson = Gson()
    private var betCount = 0
    private var betInProgress = false
    private var betOrderRequest: PostBetOrderRequest? = null
    private val dialog = MiaoMiaoDialogFragment()
    private val betRequestCode = 4578
    private val methodRequestCode = 1258
    private val labelRequestCode = 1325
    private var dialogShow = false
    private var balanceRatio = 0.0
    private var selectedIndex = 0
    private var bettingLocked = false
    private val betResults: MutableList<PostBetOrderResponse.Data> = ArrayList()
    private val highlightColor = Color.parseColor("#ff4a31")
    private val lightHighlightColor = Color.parseColor("#ff9a8d")

    private fun resetBetView() {
        //重置投注数和金额
        betNums = 0
        betMoney = 0.0
        // Both totals were just set to zero, so the counters show the empty state.
        findViewById<TextView>(R.id.tv_bet_nums).text = Html.fromHtml(formatTotalBetHtml(betNums))
        findViewById<TextView>(R.id.tv_bet_money).text = Html.fromHtml(formatBonusHtml(betMoney))

        //清空上次选择的号码
        for (entry in selectedCodes) {
            entry.value.clear()
        }
        selectedCodes.clear()

        allowedKeys.clear()

        labelGroupView?.notifyDataSetChanged()
    }

    private fun loadBalance() {
        val request = GetBalanceRequest().apply {
            setMethod("account_banks")
            data.setFlag("balance")
        }

        // Every outcome calls delayRefreshButton, so the refresh button is handled on success,
        // network error and server error alike.
        val callback = object : ApiCallback<GetBalanceResponse>(this, request, request.data.flag) {
            override fun onSuccess(responseBody: GetBalanceResponse) {
                //刷新按钮失效处理
                delayRefreshButton()
                //更新余额数据
                setBalance(responseBody.data.money)
                (findViewById<TitleBar>(R.id.game_title)).setRightText("¥" + MoneyUtils.formatAmount(getBalance()))
            }

            override fun onError(t: Throwable) {
                delayRefreshButton()
            }

            override fun onServerError(response: Response<GetBalanceResponse>, code: Int, errorMsg: String) {
                delayRefreshButton()
            }
        }

        val service = ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)
        service?.queryBalance(request)?.enqueue(callback)
    }

    private fun loadCountDown() {
        // The top bar's bets are cleared only when run is set.
        if (run) {
            //清空顶部栏
            (findViewById<GameTopBar>(R.id.game_topbar)).clearBets()
        }

        val request = GetCountDownTimeRequest().apply {
            setMethod("play_cqssc")
            data.lotteryid = lottery?.lotteryid
        }

        val callback = object : ApiCallback<GetCountDownTimeResponse>(this, request, request.data.flag, !run) {
            override fun onSuccess(responseBody: GetCountDownTimeResponse) {
                //更新期号
                setBetNumbers(responseBody.data.issue)
                //更新期号、倒计时
                val bar = findViewById<GameTopBar>(R.id.game_topbar)
                bar.countdownView.start()

                (findViewById<GameTopBar>(R.id.game_topbar)).setNextIssueNo(responseBody.data.shortissue)
                if (responseBody.data.time > 0) {
                    //发送倒计时广播
                    val broadcastIntent = Intent("bet_count_down_broad_cast_action")
                    broadcastManager.去年花里逢君别(broadcastIntent)

                    if (!isOpening()) //还未开启封盘时间则设置倒计时
                        (findViewById<GameTopBar>(R.id.game_topbar)).setRemainTime(responseBody.data.time)

                    //设置投注次数，至少为1
                    inputTimes = responseBody.data.inputtimes
                    if (inputTimes < 1) inputTimes = 1

                    lastIssue = responseBody.data.lastissue

                    isOpening()

                    cycle = responseBody.data.cycle

                    setCountdownMillis(responseBody.data.inputcodetime)

                    // lastissue_draw_left is in seconds; 30 becomes a 30000 ms delay.
                    if (isLoading() && !isOpening()) {
                        (findViewById<GameTopBar>(R.id.game_topbar)).postDelayed(getCountDownRunnable(), responseBody.data.lastissue_draw_left * 1000)
                        setDialogShown(false)
                    }
                } else {
                    // A time of zero or less means the current issue has ended.
                    onIssueEnded()
                }
            }

            // Countdown failures are ignored here, so the bar keeps its previous state.
            override fun onError(t: Throwable) {}
            override fun onServerError(response: Response<GetCountDownTimeResponse>, code: Int, errorMsg: String) {}
        }

        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
        service?.queryCountDownTime(request)?.enqueue(callback)
    }

    /**
     * Builds the bet code string from the selected numbers. Codes within one group are joined by
     * "&". Example for lotterygroup "1" with num_area "0|1|2|3", where "1" and "3" are picked and
     * a second group is empty: "1&3||", then the final trim gives "1&3|".
     */
    private fun buildBetContent(): String {
        val codes = StringBuffer()
        val lotteryGroupId = lottery?.lotterygroup
        labelGroupView?.邑有流亡愧俸钱()?.forEach { item ->
            val selected = selectedCodes.get(item.title)
            // codeStr records whether this group had any selection, which decides the separator
            // below.
            val codeStr = if (selected.isNullOrEmpty()) {
                false
            } else {
                //遍历号码区，将已选中的号码拼接为投注码
                var isTransTen = false
                val num = item.num_area.split("|")
                //真实投注的codes
                var codeList: List<String> = emptyList()
                // When real_num is given, its entry at the same index replaces the displayed
                // number in the bet code.
                if (item.real_num != null && item.real_num.isNotEmpty()) codeList = item.real_num.split("|")
                val itemNid = num.first().toIntOrNull() ?: -1
                //当玩法角标item.more_than_ten = true且首个号码大于等于10时, 将01-09补0处理
                if (item.more_than_ten && itemNid >= 10 && (lotteryGroupId == "2" || lotteryGroupId == "3" || lotteryGroupId == "4" || lotteryGroupId =="8" || lotteryGroupId == "6")) {
                    isTransTen = true
                }
                num.forEachIndexed { index, subItem ->
                    if (selected.contains(subItem)) {
                        var realNum  = subItem
                        if (!codeList.isEmpty()) {
                            //获取真实投注码
                            realNum = codeList[index]
                        }
                        //需要补0且数字为1-9时,则补0
                        if ( isTransTen  && (1 <= (realNum.toIntOrNull() ?: -1) && 9 >= (realNum.toIntOrNull() ?: -1))) {
                            codes.append("0" + realNum)
                            codes.append("&")
                        }else if (item.title.equals("三号单选") || item.title.equals("二号单选") || item.title.equals("同号")) {
                            //三号单选、二号单选、同号玩法只取首个字符
                            codes.append(realNum[0])
                            codes.append("&")
                        } else {
                            codes.append(realNum)
                            codes.append("&")
                        }
                    }
                }
                // Drops the "&" written after the last code of this group.
                codes.deleteCharAt(codes.length - 1)
                true
            }
            //lotterygroup为"3"时用&连接有选号的各组，否则每组后加|
            if ("3" == lotteryGroupId) {
                if (codeStr) codes.append("&")
            } else {
                codes.append("|")
            }
        }
        // Removes the trailing separator; an empty result stays empty.
        if (codes.isNotEmpty()) codes.deleteCharAt(codes.length - 1)

        return codes.toString()
    }

}
