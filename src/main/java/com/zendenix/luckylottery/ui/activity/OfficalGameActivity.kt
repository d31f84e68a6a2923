/*
 * Runs one lottery's betting screen. The lottery comes from the "lottery_item" intent extra, and
 * the screen loads countdown, draw history, balance, method lists and prize rates through
 * ApiManager and LotteryService. For the chosen method label it builds a code selector, keeps each
 * row's picks in selectedCodes, works out bet count and money, and hands a LotteryBetOrderModel to
 * GameBetOrderActivity. A second path starts in onNewIntent with a saved PostBetOrderRequest.
 * ActivityHandler then alternates submitBet and a next-round message, and handleBetResponse
 * updates the MiaoMiaoDialogFragment and the running bonus total. Most methods share the mutable
 * fields selectedCodes, allowedKeys, labelGroupView, methodId and running, so they rely on
 * showMethod having built the selector first.
 */
package com.zendenix.luckylottery.ui.activity

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.design.widget.NavigationView
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.sxu.shadowdrawable.ShadowDrawable
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.BetNumCalculator
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.betcalc.DataCache
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.GetBalanceRequest
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.request.GetOfficalGameMethodListRequest
import com.zendenix.luckylottery.data.request.GetPrizeRateRequest
import com.zendenix.luckylottery.data.request.GetUserCenterRequest
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetBalanceResponse
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse.MethodModel
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GetUserCenterResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.dialog.MiaoMiaoDialogFragment
import com.zendenix.luckylottery.listener.TextWatcherAdapter
import com.zendenix.luckylottery.model.LotteryBetOrderModel
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameLabelGroupModel
import com.zendenix.luckylottery.model.OfficalGameLabelGroupModel.OfficalGameLabelModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel.OfficalGameMethodModel
import com.zendenix.luckylottery.util.Combinatorics
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.SpUtils
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.MethodGroupPopup
import com.zendenix.luckylottery.view.widget.MyDrawerLayout
import com.zendenix.luckylottery.view.widget.OfficalGameCodeSelectorLayout
import com.zendenix.luckylottery.view.widget.TitleBar
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale
import kotlinx.android.synthetic.main.activity_offical_game.*
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

/**
 * 官方游戏
 */
class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var issueNo: String = ""
    /**
     * Issue number that refreshTask waits for. appendBetRecord compares it with the newest drawn
     * issue. loadCountDown fills it from lastissue, and the countdown end copies betNumbers into
     * it.
     */
    private var lastIssue: String = ""
    /**
     * Number of entry rounds from the countdown response, clamped to at least 1. refreshTask
     * passes inputTimes - 1, so a server value of 0 or 1 becomes betCount 0 and appendBetRecord
     * returns without polling.
     */
    private var inputTimes = 0
    /**
     * Starts true and is not changed in this class, so the history callback's flag reduces to
     * !running.
     */
    private var isCountdownOver = true
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private var methodName: String = ""
    /**
     * Adapter of the code selector rows, one row per OfficalGameLabelGroupModel.Layout. showMethod
     * replaces it, and many selection helpers call notifyDataSetChanged on it to rebind every row.
     */
    private var labelGroupView: BaseQuickAdapter<OfficalGameLabelGroupModel.Layout, BaseViewHolder>? = null
    private var labelName: String = ""
    private var labelId: String = ""
    /**
     * Label picked in showMethod. Its method_code feeds BetNumCalculator, its code selects the
     * special selection rules, and its selectarea decides the digit checkboxes and repeat rules.
     * It is null when no label name matches.
     */
    private var currentLabel: OfficalGameLabelGroupModel.OfficalGameLabelModel? = null
    /**
     * Bet count from refreshBetAmount. placeBet refuses to build an order while it is 0.
     */
    private var betNums = 0L
    private var betMoney = 0.0
    private var betPad: BottomListPopup? = null
    /**
     * Server method groups from requestMethodList. findLabel and the methodId lookups search them
     * by group_name and label name.
     */
    private val methodModels = ArrayList<GetOfficalGameMethodListResponse.MethodModel>()
    private var methodGroupPopup: MethodGroupPopup? = null
    /**
     * Set in initView from the intent. Every request reads lotteryid and lotterygroup from it
     * through safe calls, so a null value is sent as a null id.
     */
    var lottery: LotteryModel? = null
    /**
     * method_name of the selected method. findLabel matches server groups against it, and placeBet
     * writes it into the order description.
     */
    private var groupName: String = ""
    /**
     * Seconds text from the countdown response. appendBetRecord turns it into a retry delay with
     * toLong() * 1000, so "60" means 60000 ms and the value must be a plain integer string.
     */
    private var cycle: String = ""
    //存选择的玩法大类
    private var selectedMethod: OfficalGameMethodModel? = null
    private var betText: String = ""
    /**
     * Stays true in this class. The add-bet click needs it along with the button text check.
     */
    private var canStop = true
    /**
     * Server inputcodetime in seconds. When the countdown ends, it becomes the delay before
     * refreshTask polls for the drawn issue.
     */
    private var startTime = 0L
    /**
     * True when the lottery's drawmode is "4". In that mode the issue countdown and history
     * polling are skipped and the top bar shows a record label instead of an issue number.
     */
    var running = false
    /**
     * Label name currently shown in the title. loadMethodList and setLastResult set it, and
     * showMethod receives it as the label to find.
     */
    private var codeText: String = ""
    /**
     * Issue number of the current countdown from loadCountDown. The countdown end copies it into
     * lastIssue so the poll waits for that issue.
     */
    private var betNumbers: String = ""
    private var lotteryCode: String = ""
    /**
     * Pause flag for continuous betting, set through setBettingPaused. While true, the dialog's
     * stop callback does nothing and handleBetResponse schedules no next round.
     */
    private var betLocked = false
    lateinit var handler: ActivityHandler
    /**
     * Method groups from BettingConfig. requestMethodList later narrows them to the groups the
     * server returned with labels, and the method popup lists them.
     */
    private var methodList: ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel> = ArrayList()
    private var happyAnimalStyle: OpenPrizeIssueView.HappyAnimalStyle? = null
    /**
     * Picks per selector row, keyed by row title in insertion order. Row binding stores the
     * layout's own mSelectedList object here, so clearing a value also clears what that row holds.
     * Several helpers instead store fresh copies.
     */
    private var selectedCodes: MutableMap<String, MutableList<String>> = LinkedHashMap()

    /**
     * Label codes whose rows "上" and "下" share the eight-code cap in updateSelectedCodes.
     */
    private val bjRxPlays = arrayListOf(
            "BJRX2",
            "BJRX3",
            "BJRX4",
            "BJRX5",
            "BJRX6",
            "BJRX7"
    )

    init {
        arrayListOf("BJSXP", "BJJOP", "BJHZDXDS")
    }

    /**
     * Checked digit positions as index strings "0" to "4". Their count multiplies the bet count in
     * refreshBetAmount, and getPositions joins them for the order.
     */
    private val allowedKeys: MutableSet<String> = LinkedHashSet()

    init {
        val playCodes = arrayOf("PK10ZX1", "PK10ZX2", "PK10ZX3", "PK10ZX4", "PK10ZX5", "PK10ZX6",
                "PK10QDWD", "PK10HDWD", "LTRX1", "LTRX2", "LTRX3", "LTRX4", "LTRX5", "LTRX6", "LTRX7", "LTRX8", "BJRX1", "BJRX2",
                "BJRX3", "BJRX4", "BJRX5", "BJRX6", "BJRX7", "LTZX3", "LTZU3", "LTDTZU3", "LTZX2", "LTZU2", "LTDTZU2", "LTBDW",
                "LTDWD", "LTRXDT2", "LTRXDT3", "LTRXDT4", "LTRXDT5", "LTRXDT6", "LTRXDT7", "LTRXDT8")
    }

    /**
     * The lambda reads lastIssue, cycle and inputTimes when it runs, not when it is posted, so
     * later countdown responses change what a pending poll asks for.
     */
    private val refreshTask: Runnable = Runnable { appendBetRecord(lastIssue, "$cycle", inputTimes - 1) }

    private var enabled = true
    /**
     * Set by the countdown's per-second listener: false once a tick shows one second or less, true
     * otherwise. The countdown end posts refreshTask only when it is false, and loadCountDown
     * posts it only when it is true.
     */
    private var isFirstLoad = true
    private val gson = Gson()
    private var betCount = 0
    /**
     * When true, handleBetResponse shows the totals and returns before counting the round.
     * onNewIntent resets it to false.
     */
    private var betInProgress = false
    /**
     * Saved order parsed in onNewIntent. submitBet returns at once while it is null.
     */
    private var betOrderRequest: PostBetOrderRequest? = null
    /**
     * Result dialog for continuous betting. onNewIntent, ActivityHandler and handleBetResponse all
     * write its title, content, buttons and list.
     */
    private val dialog = MiaoMiaoDialogFragment()
    /**
     * The three request codes also serve as handler message ids: 4578 (submit), 1258 (next round)
     * and 1325 (replay saved response).
     */
    private val betRequestCode = 4578
    private val methodRequestCode = 1258
    private val labelRequestCode = 1325
    private var dialogShow = false
    /**
     * Sum of countBonus over won rounds. setAutoRefresh shows it as the total bonus, and
     * onNewIntent resets it to 0.
     */
    private var balanceRatio = 0.0
    private var selectedIndex = 0
    private var bettingLocked = false
    /**
     * Result rows for the dialog list. The next-round message inserts at index 0, so the newest
     * round sits first and handleBetResponse writes its outcome into betResults[0].
     */
    private val betResults: MutableList<PostBetOrderResponse.Data> = ArrayList()
    private val highlightColor = Color.parseColor("#ff4a31")
    private val lightHighlightColor = Color.parseColor("#ff9a8d")

    private var betNumCount = 0
    private var currentCodes = ""
    private var balanceText2 = ""
    private var currentTitle = ""
    private var autoPlay = true
    private var methodId: String = ""
    private var continueSuffix: String = ""
    private var betContent: String = ""
    /**
     * Handler message ids by value: refreshHistoryMsg 1, refreshPlanMsg 1325, stopMessage and
     * startMessage 4578, nextMessage and countdownMessage 1258. ActivityHandler runs submitBet for
     * 4578.
     */
    private val refreshMessage = 1
    private val countdownMessage = methodRequestCode
    private var currentMethodName: String = ""
    private var groupIndex = 0
    private var countdownTime = 0L
    private var currentDrawTime = ""
    private var drawLabel = ""
    private var showBetCountAnimator = false
    private val refreshHistoryMsg = refreshMessage
    private val refreshPlanMsg = labelRequestCode
    /**
     * Rounds left in a continuous session. It is read from the "game_continuous_time" extra and
     * lowered by one per handled response.
     */
    private var continuousCount = 0
    private var stopOnWin = false
    private var isSingleBet = false
    /**
     * Finished rounds of the session. ActivityHandler uses resultIndex + 1 as the round number, so
     * after the first result the next entry reads "第2次".
     */
    private var resultIndex = 0
    var timeMillis: Long = 0
    private var hasStarted = false
    private var hasLoaded = false
    private var intentCount: String = ""
    private var intentValue: String = ""
    private var gameName: String = ""
    private var gameId: String = ""
    var isRefreshing: Boolean = false
    private val stopMessage = betRequestCode
    private val startMessage = stopMessage
    private val nextMessage = countdownMessage
    private var enableSound: Boolean = false
    /**
     * Backing map of findViewById2, created on first use.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Clears the current selection and the shown totals, then rebinds the rows so the selector
     * layouts show nothing picked.
     */
    private fun resetBetView() {
        //重置投注数和金额
        betNums = 0
        betMoney = 0.0
        findViewById<TextView>(R.id.tv_bet_nums).text = Html.fromHtml(getCountHtml(betNums))
        findViewById<TextView>(R.id.tv_bet_money).text = Html.fromHtml(getMoneyHtml(betMoney))

        //清空上次选择的号码
        for (entry in selectedCodes) {
            entry.value.clear()
        }
        selectedCodes.clear()

        // Clearing allowedKeys means the digit checkboxes are empty after the rebind, until
        // showMethod seeds them again from selectedPos.
        allowedKeys.clear()

        labelGroupView?.notifyDataSetChanged()
    }

    /**
     * Fetches the account balance. On success it stores the amount in balanceText2 and shows it in
     * the title bar as "¥" plus MoneyUtils.formatAmount. Every outcome, including both error
     * paths, lets the refresh button's animation stop after a delay.
     */
    private fun loadBalance() {
        val request = GetBalanceRequest().apply {
            setMethod("account_banks")
            data.setFlag("balance")
        }

        val callback = object : ApiCallback<GetBalanceResponse>(this, request, request.data.flag) {
            override fun onSuccess(responseBody: GetBalanceResponse) {
                //刷新按钮失效处理
                delayRefreshButton()
                //更新余额数据
                setBalance(responseBody.data.money)
                (findViewById<TitleBar>(R.id.game_title)).setRightText("¥" + MoneyUtils.formatAmount(balanceText2))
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

    /**
     * Asks the server for the current issue and its countdown. On success it starts the top bar
     * countdown and, while time is positive, stores the issue data later read by the countdown end
     * and refreshTask. Errors are left without handling here.
     */
    private fun loadCountDown() {
        if (running) {
            //清空顶部栏
            (findViewById<GameTopBar>(R.id.game_topbar)).clearBets()
        }

        val request = GetCountDownTimeRequest().apply {
            setMethod("play_cqssc")
            data.lotteryid = lottery?.lotteryid
        }

        val callback = object : ApiCallback<GetCountDownTimeResponse>(this, request, request.data.flag, !running) {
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
                    // A local broadcast with action "bet_count_down_broad_cast_action" tells other
                    // parts of the app that a new countdown has begun. localBroadcastManager must
                    // already be set, which onPreInflate does before calling this method.
                    localBroadcastManager.sendBroadcast(broadcastIntent)

                    if (!running) //还未开启封盘时间则设置倒计时
                        (findViewById<GameTopBar>(R.id.game_topbar)).setRemainTime(responseBody.data.time)

                    //设置投注次数，至少为1
                    inputTimes = responseBody.data.inputtimes
                    if (inputTimes < 1) inputTimes = 1

                    lastIssue = responseBody.data.lastissue

                    running

                    cycle = responseBody.data.cycle

                    startTime = responseBody.data.inputcodetime

                    // refreshTask waits lastissue_draw_left seconds before polling for the
                    // previous draw; for example, 5 posts it after 5000 ms. This happens only
                    // while isFirstLoad is true and not in running mode.
                    if (isFirstLoad && !running) {
                        (findViewById<GameTopBar>(R.id.game_topbar)).postDelayed(refreshTask, responseBody.data.lastissue_draw_left * 1000)
                        setDialogShown(false)
                    }
                } else {
                    // A time of zero or less means the current issue has ended: the next one is asked for a second later.
                    findViewById<GameTopBar>(R.id.game_topbar).postDelayed({ refreshCountDown() }, 1000)
                }
            }

            override fun onError(t: Throwable) {}
            override fun onServerError(response: Response<GetCountDownTimeResponse>, code: Int, errorMsg: String) {}
        }

        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
        service?.queryCountDownTime(request)?.enqueue(callback)
    }

    /**
     * Builds the bet_codes string sent with an order. Each row's picked codes are joined with "&",
     * rows are separated by "|", and lotterygroup "3" instead joins only rows with picks using
     * "&". Example for group "1": row one picks "1" and "3" from "0|1|2|3", row two picks nothing.
     * The buffer goes "1&3", then "1&3|", then "1&3||", and the final trim gives "1&3|".
     */
    private fun buildBetContent(): String {
        val codes = StringBuffer()
        val lotteryGroupId = lottery?.lotterygroup
        labelGroupView?.data?.forEach { item ->
            val selected = selectedCodes.get(item.title)
            val codeStr = if (selected.isNullOrEmpty()) {
                false
            } else {
                //遍历号码区，将已选中的号码拼接为投注码
                var isTransTen = false
                // Codes are matched by their position in num_area, and real_num gives the value
                // actually sent at the same position. real_num must therefore have at least as
                // many entries as num_area when it is present.
                val num = item.num_area.split("|")
                //真实投注的codes
                var codeList: List<String> = emptyList()
                if (item.real_num != null && item.real_num.isNotEmpty()) codeList = item.real_num.split("|")
                // First number of the row, or -1 when it is not numeric. Together with
                // more_than_ten, it marks rows of two-digit numbers.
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
                // Removes the "&" left after this row's last code.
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
        // Removes the trailing row separator. For group "3" with nothing picked the buffer is
        // empty and stays empty.
        if (codes.isNotEmpty()) codes.deleteCharAt(codes.length - 1)

        return codes.toString()
    }




    /**
     * Builds the codes string for the order and for BetNumCalculator. It follows buildBetContent
     * with the same separators and zero padding, but without the first-character rule for the
     * single-choice titles, so the two strings can differ for those rows.
     */
    private fun buildCodes(): String {
        val stringBuffer = StringBuffer()
        val group = lottery?.lotterygroup
        val groups = labelGroupView?.data
        if (groups != null) {
            for (labelGroup in groups) {
                val selected = selectedCodes[labelGroup.title]
                if (!selected.isNullOrEmpty()) {
                    val numArr = labelGroup.num_area.split("|")
                    val realNums_ = labelGroup.real_num?.let { if (it.isNotEmpty()) it.split("|") else listOf() } ?: listOf()
                    val numVal0 = numArr.getOrNull(0)?.toIntOrNull() ?: -1
                    // Two-digit number areas get single digits padded with a leading zero
                    val moreThanTenExist = labelGroup.more_than_ten && numVal0 >= 10 && (group == "2" || group == "3" || group == "4" || group == "8" || group == "6")
                    numArr.forEachIndexed { index, it ->
                        if (selected.contains(it)) {
                            val item = if (realNums_.isEmpty()) it else realNums_[index]
                            if (moreThanTenExist) {
                                val num = item.toIntOrNull() ?: -1
                                if (num in 1..9) {
                                    stringBuffer.append("0$item")
                                } else {
                                    stringBuffer.append(item)
                                }
                            } else {
                                stringBuffer.append(item)
                            }
                            stringBuffer.append("&")
                        }
                    }
                    stringBuffer.deleteCharAt(stringBuffer.length - 1)
                }
                // Outside group "3" every row, picked or not, adds "|", so the string keeps one
                // slot per row for the calculator.
                if (group != "3") {
                    stringBuffer.append("|")
                } else if (!selected.isNullOrEmpty()) {
                    stringBuffer.append("&")
                }
            }
        }
        if (stringBuffer.isNotEmpty()) stringBuffer.deleteCharAt(stringBuffer.length - 1)
        return stringBuffer.toString()
    }

    /**
     * Checks the multiple and bet count, builds a LotteryBetOrderModel from the screen, and opens
     * GameBetOrderActivity with it. The selection is reset afterwards even when maintenance mode
     * skipped the screen change.
     */
    private fun placeBet() {
        val times = findViewById<EditText>(R.id.et_times).getTrimmedText()
        if (times.isEmpty()) {
            ToastUtils2.show3("请输入倍数")
            return
        }

        if (betNums == 0L) {
            ToastUtils2.show3("请先选择号码")
            return
        }
        val model = LotteryBetOrderModel()
        model.lotteryid = lottery?.lotteryid
        model.groupId = lottery?.lotterygroup

        model.methodid = methodId
        model.balance = balanceText2
        // Unit codes follow the tv_mode text: dollar 1, jiao 2, fen 3, and anything else, such as
        // "厘", 4.
        model.bet_mode = if (findViewById<TextView>(R.id.tv_mode).text == LocaleStrings.getLocalizedString(R.string.common_dollar)) 1 else if (findViewById<TextView>(R.id.tv_mode).text == LocaleStrings.getLocalizedString(R.string.common_jiao)) 2 else if (findViewById<TextView>(R.id.tv_mode).text == LocaleStrings.getLocalizedString(R.string.common_fen)) 3 else 4
        val text = findViewById<TextView>(R.id.tv_prize_point).text
        // The prize text has the form "prize-point%". For "1800-5.0%", point becomes 5.0 / 100 =
        // "0.05" and dyprize becomes "1800|5.0". Without a "-", both stay unset.
        if (text.contains("-")) {
            val point = findViewById<TextView>(R.id.tv_prize_point).text.split("-")
            model.point = ((point[1].replace("%", "").toDoubleOrNull() ?: 0.0) / 100.0).toString()
            model.dyprize = findViewById<TextView>(R.id.tv_prize_point).text.toString().replace("-", "|").replace("%", "")
        }
        model.bet_nums = betNums
        // A multiple that is not a number is sent as 0 times.
        model.bet_times = times.toIntOrNull() ?: 0
        model.position = getPositions()
        model.bet_money = betMoney
        val label = findLabel()
        model.type = label?.type
        // A label missing from the server list, or one with an empty type, is sent as "digital".
        if (model.type.isNullOrEmpty()) model.type = "digital"
        model.cnname = lottery?.cnname
        model.codes = buildCodes()
        model.bet_codes = buildBetContent()
        model.desc = "${groupName}_$labelName"
        model.isOffical = true
        // The order is marked with the running flag so the order screen can tell this drawing mode
        // apart.
        model.isMiaoMiao = running
        val intent = Intent(this, GameBetOrderActivity::class.java)
        intent.putExtra("extra_bet_order", model)
        if (!com.zendenix.common.http.ApiCallback.inMaintenance)
            startActivity(intent)
        resetBetView()
    }

    /**
     * Loads prize rates for the current methodId and shows one rate as "prize-point%", with point
     * × 100 at one decimal. For example, prize 1800 with point 0.05 shows "1800-5.0%". The rate
     * views are hidden when the server sends more than one dyprize entry or marks the rates as not
     * dynamic.
     */
    private fun loadPrizeRate() {
        val request = GetPrizeRateRequest()
        request.method = "play_cqssc"
        request.data.methodid = methodId
        val flag = request.data.flag
        val callback = object : ApiCallback<GetPrizeRateResponse>(baseContext,
            request,
            flag) {
            override fun onSuccess(responseBody: GetPrizeRateResponse) {
                if (responseBody.data != null) {
                    if (responseBody.data.dyprize.size > 1 || responseBody.data.isdynamic == "0") {
                        findViewById<TextView>(R.id.tv_prize_point_label).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tv_prize_point).visibility = View.INVISIBLE
                    } else {
                        val data = responseBody.data.dyprize[0].prize
                        val points =
                            data.map { "${it.prize}-${(it.point * 100).toBigDecimal().setScale(1, BigDecimal.ROUND_HALF_DOWN)}%" }
                        if (points.isNotEmpty()) {
                            // The response is cached under the methodId read when it arrives.
                            // showPrizeRate and the rate tap then use this cache and make no new
                            // request.
                            DataCache.getInstance().prizeRateMap[methodId] = responseBody.data
                            // Of the formatted entries, the last one whose text contains "0%" is
                            // shown.
                            val point = points.findLast { it.contains("0%") }
                            findViewById<TextView>(R.id.tv_prize_point).text = point.toString()
                        }
                        findViewById<TextView>(R.id.tv_prize_point_label).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_prize_point).visibility = View.VISIBLE
                    }
                }
            }

            override fun onServerError(response: Response<GetPrizeRateResponse>, errorCode: Int, errorMsg: String) {
            }

            override fun onError(e: Throwable) {
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
            ?.queryPrizeRate(request)
            ?.enqueue(callback)
    }

    /**
     * Fills the drawer header with total bet money and profit. Profit of zero or more uses
     * color_ff4a31 and a loss uses color_51aa3a.
     */
    private fun loadUserCenter() {
        val request = GetUserCenterRequest()
        request.method = "users_center"
        val callback = object : ApiCallback<GetUserCenterResponse>(this, request, null) {
            override fun onSuccess(responseBody: GetUserCenterResponse) {
                findViewById<TextView>(R.id.tv_bet_num).text = MoneyUtils.formatAmount("${responseBody.data.projectMoney}")
                val profit = responseBody.data.profit
                findViewById<TextView>(R.id.tv_win_num).text = MoneyUtils.formatAmount("${profit}")
                findViewById<TextView>(R.id.tv_win_num).setTextColor(resources.getColor(if (profit >= 0) R.color.color_ff4a31 else R.color.color_51aa3a))
            }

            override fun onError(e: Throwable) {
            }

            override fun onServerError(response: Response<GetUserCenterResponse>, errorCode: Int, errorMsg: String) {
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)
            ?.queryUserCenter(request)
            ?.enqueue(callback)
    }

    private fun refreshCountDown() {
        loadCountDown()
    }

    /**
     * Loads the locally configured methods and picks the first method and its first label for the
     * title. It adds to methodList rather than replacing it. The first method must have at least
     * one label_group entry.
     */
    private fun loadMethodList() {
        val lottery = lottery
        val list = BettingConfig.instance.resolveOfficalMethods(lottery)
        // With no methods, selectedMethod stays null.
        if (list.isEmpty()) return
        methodList.addAll(list)
        val item = methodList[0]
        codeText = item.label_group.get(0)
        val firstMethodName = codeText
        selectedMethod = item
        findViewById<TitleBar>(R.id.game_title).setTitleText(firstMethodName)
    }




    /**
     * Recomputes bet count and money from the current picks. BetNumCalculator gets the buildCodes
     * string and the label's method_code; an unknown label passes an empty code.
     */
    private fun refreshBetAmount() {
        val keys = buildCodes()
        betNums = BetNumCalculator.calculateByMethodCode(keys, currentLabel?.method_code ?: "")
        //勾选位置时，注数乘以位置的组合数
        if (currentLabel?.selectarea?.isShowDigitalCheckBox == true) {
            // With position checkboxes, the count is multiplied by Combinatorics.combinations of
            // the number of checked positions and the number of entries in selectedPos.
            betNums *= Combinatorics.combinations(allowedKeys.size, currentLabel?.selectarea?.selectedPos?.split("|")?.size ?: 0)
        }
        // An empty or non-numeric multiple counts as 1 here, while placeBet sends such a value as
        // 0.
        val toInt = et_times.getTrimmedText().toIntOrNull() ?: 1
        tv_bet_nums.text = Html.fromHtml(getCountHtml(betNums))
        //元、角、分、厘模式对应的金额倍数
        val modelMoney = when {
            tv_mode.text == LocaleStrings.getLocalizedString(R.string.common_dollar) -> 1.0
            tv_mode.text == LocaleStrings.getLocalizedString(R.string.common_jiao) -> 0.1
            tv_mode.text == LocaleStrings.getLocalizedString(R.string.common_fen) -> 0.01
            else -> 0.001
        }
        // Each bet costs 2 units. For example, 4 bets, multiple 3 and jiao mode give 4 × 3 × 2 ×
        // 0.1 = 2.4.
        betMoney = betNums * toInt * 2.0 * modelMoney

        betMoney = String.format(Locale.US, "%.3f", betMoney).toDouble()
        tv_bet_money.text = Html.fromHtml(getMoneyHtml(betMoney))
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

    /**
     * Shows the cached rate for lotteryKey, or requests it when nothing is cached. The list is
     * reversed before findLast, so this picks the first entry containing "0%" in server order,
     * while loadPrizeRate picks the last.
     */
    private fun showPrizeRate(lotteryKey: String) {
        val prizeData = DataCache.getInstance().prizeRateMap[lotteryKey]
        if (prizeData != null) {
            if (prizeData.dyprize.size <= 1 && !prizeData.isdynamic.equals("0")) {
                val pointFormat = prizeData.dyprize.component1().prize
                        .map { "${it.prize}-${(it.point * 100).toBigDecimal().setScale(1, BigDecimal.ROUND_HALF_DOWN)}%" }
                        .reversed()
                if (pointFormat.size > 0) {
                    tv_prize_point.text = pointFormat.findLast { it.contains("0%") }.toString()
                }
                tv_prize_point_label.visibility = View.VISIBLE
                tv_prize_point.visibility = View.VISIBLE
            } else {
                tv_prize_point_label.visibility = View.INVISIBLE
                tv_prize_point.visibility = View.INVISIBLE
            }
        } else {
            loadPrizeRate()
        }
    }

    /**
     * Polling step run by refreshTask. It asks for the newest drawn issue and stops polling once
     * that issue equals flag; otherwise it polls again currentUnit seconds later. It returns at
     * once in running mode or when betCount is below 1.
     */
    private fun appendBetRecord(flag: String, currentUnit: String, betCount: Int) {
        if (betCount < 1 || running) {
            return
        }
        // Turns autoPlay off on the first poll.
        if (autoPlay) {
            autoPlay = !autoPlay
        }
        val request = GetLotteryHistoryRequest()
        request.method = "history_code"
        request.data.apply {
            issuecount = "1"
            lotteryid = lottery?.lotteryid
        }
        val countDownOver = isCountdownOver && !running
        val callback = object : ApiCallback<GetLotteryHistoryResponse>(this, request, request.data.flag, countDownOver, true, getString(R.string.common_loading), getString(R.string.home_network_error)) {

            override fun onSuccess(responseBody: GetLotteryHistoryResponse) {
                game_topbar.stopRefreshing()
                setDialogShown(false)
                val bonuscode = responseBody.data.bonuscode
                if (bonuscode.size > 0) {
                    val resultBean = bonuscode[0]
                    if (!running) {
                        game_topbar.setIssueNo(resultBean.issue)
                    }
                    game_topbar.setLotteryConfig(lottery?.lotterygroup, lottery?.lotteryid, resultBean.wei, resultBean.lhc_sx_wei)

                    // The awaited issue has been drawn, so its numbers are shown and any queued
                    // refreshTask is removed, which ends the polling.
                    if (flag == resultBean.issue) {
                        game_topbar.run {
                            setBettingOptions(true, resultBean.wei, resultBean.lhc_sx_wei)
                            removeCallbacks(refreshTask)
                        }
                    } else {
                        // Not drawn yet: with currentUnit "60" the next poll comes 60000 ms later.
                        game_topbar.postDelayed(refreshTask, currentUnit.toLong()*1000)
                    }
                }
            }

            override fun onError(t: Throwable) {
                setDialogShown(false)
                game_topbar.run {
                    // The pending copy is removed before reposting, so a failure leaves exactly
                    // one poll queued.
                    removeCallbacks(refreshTask)
                    postDelayed(refreshTask, currentUnit.toLong()*1000)
                    stopRefreshing()
                }
            }

            override fun onServerError(response: Response<GetLotteryHistoryResponse>, errorCode: Int, errorMsg: String) {
                setDialogShown(false)
                game_topbar.run {
                    removeCallbacks(refreshTask)
                    postDelayed(refreshTask, currentUnit.toLong()*1000)
                    stopRefreshing()
                }
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryLotteryHistory(request)?.enqueue(callback)
    }

    /**
     * Requests the newest size issues and hands the result to HistoryCallback, optionally behind a
     * cancelable loading dialog that a touch outside does not close. Callers use 1 for the
     * running-mode issue, and 50 for the history popup and its pull-to-refresh.
     */
    private fun fetchHistory(size: Int, showDialog: Boolean, isStarting: Boolean) {
        val historyDialog = if (showDialog) {
                com.android.tu.loadingdialog.LoadingDailog.Builder(this).apply {
                    setMessage(getString(R.string.common_loading))
                    setCancelable(true)
                    setCancelOutside(false)
                }.create()
            } else null
        historyDialog?.show()

        val request = GetLotteryHistoryRequest()
        request.apply {
            request.method = "history_code"
            data.issuecount = size.toString()
            data.lotteryid = lottery?.lotteryid
        }
        // One issue (type 1) updates the issue number; the popup's open shows the list and its
        // pull-to-refresh (isStarting) refills it.
        val callback = HistoryCallback(this, historyDialog, if (size == 1) 1 else 0, showDialog, isStarting,
            request, this, request, request.data.flag)
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryLotteryHistory(request)?.enqueue(callback)
    }




    /**
     * Adds a header with a five-column grid of position checkboxes for 万位 to 个位 above the code
     * rows. It first seeds allowedKeys from the label's selectedPos.
     */
    private fun buildDigitalSelector(adapter: BaseQuickAdapter<OfficalGameLabelGroupModel.Layout, BaseViewHolder>, label: OfficalGameLabelModel) {

        allowedKeys.clear()
        allowedKeys.addAll(label.selectarea.selectedPos.split("|"))

        val digitalSelectorLayout = LayoutInflater.from(baseContext).inflate(R.layout.layout_offical_game_digital_selector, null)
        adapter.addHeaderView(digitalSelectorLayout)

        val mRvDigitalSelector = digitalSelectorLayout.findViewById(R.id.rv_digital_selector) as RecyclerView
        mRvDigitalSelector.layoutManager = GridLayoutManager(baseContext, 5)



        val digitalSelectorAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_offical_game_digital_selector_item) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(R.id.tv_digital, item)
                val ivCheck = helper.getView<View>(R.id.iv_check) as ImageView
                // A position counts as checked when its adapter index, as a string, is in
                // allowedKeys; the position names themselves are not stored.
                if (allowedKeys.contains(helper.layoutPosition.toString())) {
                    ivCheck.isSelected = true
                } else if (!label.selectarea.selectedPos.contains(item)) {
                    ivCheck.isSelected = false
                }
                ShadowDrawable.setShadowDrawable(ivCheck, 2,
                        if (ivCheck.isSelected) Color.RED else Color.WHITE,
                        DensityUtil.dp2px(7.0f, baseContext), Color.parseColor("#66000000"),
                        DensityUtil.dp2px(4.0f, baseContext), 2, 2)
            }
        }
        val mRvDigital = digitalSelectorLayout.findViewById(R.id.rv_digital_selector) as RecyclerView
        mRvDigital.adapter = digitalSelectorAdapter
        digitalSelectorAdapter.setNewData(listOf("万位", "千位", "百位", "十位", "个位"))
        // Tapping a position toggles its index in allowedKeys, redraws the grid and recomputes the
        // bet count, which depends on the number of checked positions.
        digitalSelectorAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                if (allowedKeys.contains(position.toString())) {
                    allowedKeys.remove(position.toString())
                } else {
                    allowedKeys.add(position.toString())
                }
                adapter?.notifyDataSetChanged()

                refreshBetAmount()
            }
        })


    }




    /**
     * Switches the selector to a method and label. It clears the picks, looks the label up by name
     * in BettingConfig and binds a fresh adapter over the label's layout rows. A label name that
     * does not match leaves currentLabel null and the selector empty.
     */
    private fun showMethod(clickMethod: OfficalGameMethodModel?, clickLabel: String?) {

        allowedKeys.clear()
        selectedCodes.clear()

        // Recomputing right after clearing makes the shown totals match the empty selection before
        // the new rows appear.
        refreshBetAmount()

        selectedMethod = clickMethod
        groupName = clickMethod?.method_name ?: ""
        labelName = clickLabel ?: ""

        val labels = BettingConfig.instance.resolveLabels(clickMethod)
        var label: OfficalGameLabelModel? = null
        for (item in labels) {
            if (item.name == clickLabel) {
                label = item
                break
            }
        }

        currentLabel = label
        // labelId is the local label's method_id and is exposed through getLabelId. The order's
        // methodid comes from the server list instead.
        labelId = currentLabel?.method_id ?: ""

        rv_code_selector.layoutManager = LinearLayoutManager(baseContext)
        (rv_code_selector.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        labelGroupView = object : BaseQuickAdapter<OfficalGameLabelGroupModel.Layout, BaseViewHolder>(R.layout.layout_offical_game_selector_item) {
            override fun convert(helper: BaseViewHolder, item: OfficalGameLabelGroupModel.Layout) {

                val layout = helper.getView<View>(R.id.selectorLayout) as OfficalGameCodeSelectorLayout
                layout.setTitle(item.title)
                layout.theTitle = (currentLabel?.name ?: "")
                layout.setCodeTextStyle(item.numTextStyle)
                layout.setCodeData(item.num_area.split("|"))
                layout.setHappyAnimalStyle(happyAnimalStyle)
                if (happyAnimalStyle != null) {
                    layout.setHappyAnimalColor(BettingConfig
                            .categoryColors[helper.layoutPosition] ?: Color.WHITE)
                }
                layout.setTabVisible(item.isShowButton ?: true)
                // Label "ZU3BD" allows one code per row. Other labels use the row's
                // selectMaximumNumber, or -1 when it is unset.
                when (currentLabel?.code) {
                    "ZU3BD" -> layout.setMaxLimitSelectedNum(1)
                    else -> layout.setMaxLimitSelectedNum(item.selectMaximumNumber ?: -1) //最大允许选择个数
                }


                layout.setCurrentLabelModel(currentLabel?.code)
                // Each bind puts the layout's own list into selectedCodes and then passes the
                // whole map to the layout, so a rebind undoes any copies the helper methods
                // stored.
                selectedCodes.put(item.title, layout.mSelectedList)

                layout.setSelectedCode(selectedCodes)

                layout.setOnSelectListener(object : OfficalGameCodeSelectorLayout.OnSelectListener {
                    override fun onSelected(selectedList: ArrayList<String>) {

                        // The label-specific rules run before the count is recomputed, so
                        // refreshBetAmount sees the trimmed selection.
                        if (currentLabel?.code == "ETHDX") {
                            removeCodesByPrefix(selectedList, "不同号", "同号")
                        }

                        if (currentLabel?.code == "SBTHDT") {
                            // The row position picks the list to clean: row 0 cleans "拖码" and any
                            // other row cleans "胆拖".
                            removeSelectedCode(selectedList, helper.layoutPosition, "拖码", "胆拖")
                        }

                        if (bjRxPlays.contains(currentLabel?.code)) {
                            updateSelectedCodes(selectedList, layout, helper.layoutPosition, "上", "下")
                        }

                        // With isNoAllowRepeat, a code picked in one row is taken out of every
                        // other row.
                        if (currentLabel?.selectarea?.isNoAllowRepeat ?: false) {
                            for (key in selectedCodes.entries) {
                                if (key.key != item.title && (key.value as MutableList<String>).removeAll(layout.mSelectedList)) {
                                    selectedCodes.put(key.key, key.value)
                                    // notifyDataSetChanged is posted when the RecyclerView is
                                    // computing its layout, because RecyclerView throws
                                    // IllegalStateException if notified during layout.
                                    if (rv_code_selector.isComputingLayout) {
                                        rv_code_selector.post {
                                            labelGroupView?.notifyDataSetChanged()
                                        }
                                    } else {
                                        labelGroupView?.notifyDataSetChanged()
                                    }

                                }
                            }
                        }
                        refreshBetAmount()
                    }
                })


            }
        }

        rv_code_selector.adapter = labelGroupView
        labelGroupView?.setNewData(currentLabel?.selectarea?.layout)

        labelGroupView?.addFooterView(LayoutInflater.from(baseContext).inflate(R.layout.layout_offical_game_code_selector_footer, null))

        // The condition can be true only through a non-null currentLabel, which the two !! below
        // rely on.
        if (currentLabel?.selectarea?.isShowDigitalCheckBox ?: false) {
            buildDigitalSelector(labelGroupView!!, currentLabel!!)
        }

    }




    /**
     * Loads the server's method groups for this lottery and narrows methodList to the groups that
     * have labels. It then shows the first group's first label and resolves methodId for the prize
     * rate. At least one group must survive the filter, because the first entry is read without a
     * check.
     */
    fun requestMethodList() {
        val method = GetOfficalGameMethodListRequest()
        method.setMethod("play_cqssc")
        val params = method.data
        params.flag = "methods"
        params.lotteryid = lottery?.lotteryid
        method.data.type = 1
        val cb = object :
            ApiCallback<GetOfficalGameMethodListResponse>(
                baseContext, method,
                method.data.flag
            ) {
            public override fun onSuccess(resp: GetOfficalGameMethodListResponse) {
                methodModels.clear()
                val fromApi =
                    resp.data
                methodModels.addAll(fromApi)
                val available =
                    ArrayList<OfficalGameMethodModel>()
                // keep only the method groups the server returned with at least one label
                for (m in methodList) for (m2 in fromApi) if (m.method_name == m2.group_name) {
                    val lbl = m2.label
                    if (lbl != null && lbl.isNotEmpty()) available.add(m)
                }
                // Clearing happens only after the filtered list is built, because that loop
                // iterates methodList itself.
                methodList.clear()
                methodList.addAll(available)
                val first = methodList.get(0)
                val group = first.label_group.get(0)
                setLastResult(group)
                selectedMethod = first
                this@OfficalGameActivity.findViewById<TitleBar>(
                    R.id.game_title
                ).setTitleText(group)
                // codeText was just set through setLastResult, so showMethod receives the first
                // label of the first remaining method.
                showMethod(
                    first,
                    codeText
                )
                // method id of the last label named like the current label, in the last matching group
                var code: String? = null
                val methods = methodModels
                for (i in methods.indices.reversed()) {
                    val m = methods.get(i)
                    if (m.group_name == groupName
                    ) {
                        val lbl = m.label
                        if (lbl != null) {
                            var j = lbl.size - 1
                            while (j >= 0) {
                                val entry = lbl.get(j)
                                if (entry.name == this@OfficalGameActivity.labelName) {
                                    code = entry.methodid
                                    break
                                }
                                j--
                            }
                        }
                        break
                    }
                }
                // When no server label matches, methodId falls back to currentMethodName.
                if (code == null) this@OfficalGameActivity.methodId =
                    currentMethodName
                else this@OfficalGameActivity.methodId = code
                val name = methodId
                showPrizeRate(name)
            }

            public override fun onServerError(
                response: Response<GetOfficalGameMethodListResponse>?,
                code: Int,
                msg: String?
            ) {
            }

            public override fun onError(t: Throwable?) {
            }
        }
        val base = ApiManager.getInstance().createService(
            LotteryService::class.java, false, method, method.data.flag, cb
        )
        val call = base?.queryOfficalGameMethodList(method)
        call?.enqueue(cb)
    }

    fun getActiveColor(): Int = highlightColor

    fun getBjRxPlays(): ArrayList<String> = bjRxPlays

    fun getDialog(): MiaoMiaoDialogFragment = dialog

    fun getRefreshTask(): Runnable = refreshTask

    fun getCountdownMessage(): Int = countdownMessage

    fun getBetText(): String = betText

    fun isRunning(): Boolean = running

    fun isBetInProgress(): Boolean = betInProgress

    /**
     * Posts the saved order. A response goes to handleBetResponse. Either failure clears the top
     * bar bets, cancels the pending submit and next-round messages, and shows the totals with the
     * check and continue buttons.
     */
    fun submitBet() {
        val req = betOrderRequest ?: return
        val cb = object : ApiCallback<PostBetOrderResponse>(
            this@OfficalGameActivity, req, req.data.flag, true
        ) {
            public override fun onSuccess(resp: PostBetOrderResponse?) {
                this@OfficalGameActivity.handleBetResponse(resp)
            }

            public override fun onError(t: Throwable) {
                val top =
                    this@OfficalGameActivity.findViewById<GameTopBar>(R.id.game_topbar)
                top.clearBets()
                handler.removeMessages(stopMessage)
                handler.removeMessages(countdownMessage)
                (this@OfficalGameActivity.setAutoRefresh(true))
                (this@OfficalGameActivity.updateBetButton())
            }

            public override fun onServerError(
                response: Response<PostBetOrderResponse>,
                code: Int,
                errorMsg: String
            ) {
                val top =
                    this@OfficalGameActivity.findViewById<GameTopBar>(R.id.game_topbar)
                top.clearBets()
                handler.removeMessages(stopMessage)
                handler.removeMessages(countdownMessage)
                (this@OfficalGameActivity.setAutoRefresh(true))
                (this@OfficalGameActivity.updateBetButton())
            }
        }
        val base = ApiManager.getInstance().createService(
            LotteryService::class.java, false, req, req.data.flag, cb
        )
        (base?.postBetOrder(req))?.enqueue(cb)
    }

    /**
     * Restores the add-bet button to its idle text and colour. The add-bet click checks for
     * exactly this text before placing a bet.
     */
    fun updateBetButton() {
        val addBet = findViewById<TextView>(R.id.tv_add_bet)
        addBet.text = betText
        findViewById<TextView>(R.id.tv_add_bet).setBackgroundColor(highlightColor)
    }

    /**
     * Shows continueSuffix with "中" appended on the lightHighlightColor background while an
     * order is in flight.
     */
    fun showPendingState() {
        val addBet = findViewById<TextView>(R.id.tv_add_bet)
        addBet.text = continueSuffix + "中"
        findViewById<TextView>(R.id.tv_add_bet).setBackgroundColor(lightHighlightColor)
    }

    /**
     * Stops the title refresh button's animation 2 seconds later. A button without a running
     * animation is left alone.
     */
    fun delayRefreshButton() {
        val title = findViewById<TitleBar>(R.id.game_title)
        val refreshBtn = title.refreshBtn
        if (refreshBtn.animation == null) return
        refreshBtn.postDelayed({ refreshBtn.clearAnimation() }, 2000L)
    }

    override fun getLayoutId(): Int = R.layout.activity_offical_game

    fun setBetNumbers(str: String) {
        this.betNumbers = str
    }

    /**
     * Starts the loads in an order the later steps rely on. The broadcast manager must exist
     * before loadCountDown's success uses it, and loadMethodList must set selectedMethod and
     * codeText before showMethod reads them. requestMethodList then replaces that first choice
     * with the server's. All of these read lottery, which initView sets from the intent.
     */
    override fun onPreInflate() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        loadCountDown()
        if (running) fetchHistory(1, false, false)
        loadMethodList()
        // The first method that loadMethodList picked is shown until the server's list arrives.
        showMethod(selectedMethod, codeText)
        requestMethodList()
    }



    /**
     * Wires the screen's listeners: the method popup, the multiple field, the prize rate tap, the
     * title buttons, countdown events, the history popup, the drawer entries, the unit popup and
     * the bet buttons.
     */
    override fun initData() {
        val gameTopBar = findViewById<GameTopBar>(R.id.game_topbar)
        gameTopBar.setOnHappyAnimalStatusChangeListener(object :
            GameTopBar.HappyAnimalStatusListener {
            override fun onStyleChanged(style: OpenPrizeIssueView.HappyAnimalStyle?) {
                updateHappyAnimalStyle(style)
            }
        })
        findViewById<TitleBar>(R.id.game_title).tvTitle.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                // The popup is created on first tap and reused, and a second tap while it shows
                // closes it.
                methodGroupPopup = methodGroupPopup ?: MethodGroupPopup(
                        this@OfficalGameActivity
                    )
                methodGroupPopup?.let { bar ->
                    if (bar.isShowing()) {
                        bar.dismiss()
                    } else {
                        bar.selectedLabel = labelName
                        bar.method = selectedMethod

                        val methodModels = methodList
                        bar.setMethodGroups(methodModels)
                        bar.setListener(object : MethodGroupPopup.MethodSelectListener {

                            // Applies a choice from the popup: it rebuilds the selector for the
                            // method and label, then looks up methodId in the last server group
                            // whose group_name matches, falling back to currentMethodName, and
                            // shows its prize rate.
                            override fun onMethodSelected(
                                method: OfficalGameMethodGroupModel.OfficalGameMethodModel?,
                                name: String?
                            ) {
                                method?.let {
                                    selectedMethod = method
                                }
                                name?.let {
                                    setLastResult(it)
                                }

                                val title = findViewById<TitleBar>(R.id.game_title)
                                title.setTitleText(name)
                                showMethod(method, name)
                                val groupName =
                                    this@OfficalGameActivity.methodModels.findLast { it.group_name == method?.method_name }

                                methodId = groupName?.label?.findLast { it.name == name }?.methodid
                                        ?: currentMethodName
                                val betIssue = methodId
                                betIssue?.let {
                                    showPrizeRate(betIssue)
                                }

                            }
                        })
                        val gameTopBar = findViewById<GameTopBar>(R.id.game_topbar)
                        // The history popup is closed first so only one popup is open at a time.
                        gameTopBar?.historyPopup?.dismiss()

                        val title = findViewById<TitleBar>(R.id.game_title)
                        bar.show(title)
                    }
                }
            }
        })

        val editText = findViewById<EditText>(R.id.et_times)
        editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Drop a leading zero from the multiple
                if (s != null && s.isNotEmpty() && s.toString().startsWith("0")) {
                    // The replace fires afterTextChanged again, so "007" becomes "07" and then
                    // "7", with a recount on each pass.
                    s.replace(0, 1, "")
                }
                refreshBetAmount()
            }
        })

        // Tapping the prize rate moves to the next entry of the cached first dyprize list and
        // wraps around, so index 2 of 3 goes to 0. If the shown text is not in the list, nothing
        // changes.
        findViewById<TextView>(R.id.tv_prize_point).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val prizeRateData = DataCache.getInstance().prizeRateMap[methodId]
                val item = prizeRateData?.dyprize?.get(0)

                val composeText = item?.prize?.map {
                    it.prize.toString() + "-" + BigDecimal((it.point * 100).toString()).setScale(1, BigDecimal.ROUND_HALF_DOWN) + "%"
                }?.toMutableList()

                if (composeText != null) {

                    val view = findViewById<TextView>(R.id.tv_prize_point)
                    val currentIndex = composeText.indexOf(view.text)
                    if (currentIndex != -1) {
                        val nextIndex = (currentIndex + 1) % composeText.size
                        if (nextIndex < composeText.size) {
                            findViewById<TextView>(R.id.tv_prize_point).text =
                                composeText[nextIndex]
                        }
                    }
                }
            }

        })

        findViewById<TitleBar>(R.id.game_title).setOnClickFinishBtnListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        val title = findViewById<TitleBar>(R.id.game_title)
        title.setOnClickRefreshBtnListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadBalance()
            }
        })
        val title2 = findViewById<TitleBar>(R.id.game_title)
        // The menu button closes both popups before opening the end drawer, then refreshes the
        // drawer's totals.
        title2.setOnClickSlideMenuBtnListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<GameTopBar>(R.id.game_topbar).historyPopup != null && findViewById<GameTopBar>(
                        R.id.game_topbar
                    ).historyPopup.isShowing
                ) findViewById<GameTopBar>(R.id.game_topbar).historyPopup.dismiss()

                val methodGroupPopup = methodGroupPopup
                if (methodGroupPopup != null && methodGroupPopup.isShowing()) {
                    methodGroupPopup.dismiss()
                }
                findViewById<MyDrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.END)
                loadUserCenter()
            }
        })
        val gameTopBar2 = findViewById<GameTopBar>(R.id.game_topbar)
        gameTopBar2.countdownView.setOnCountdownIntervalListener(1_000L,
            object : CountdownView.OnCountdownIntervalListener {
                override fun onInterval(cv: CountdownView, remainTime: Long) {

                    if (cv.second <= 1) {
                        isFirstLoad = false
                    } else {
                        isFirstLoad = true
                    }
                }
            })
        val gameTopBar3 = findViewById<GameTopBar>(R.id.game_topbar)
        gameTopBar3.countdownView.setOnCountdownEndListener(object :
            CountdownView.OnCountdownEndListener {
            // When the countdown ends, the finished issue becomes the one polled for, the
            // selection is reset outside running mode, and a new countdown is requested.
            override fun onEnd(countdownView: CountdownView?) {
                setAutoPlay(false)
                lastIssue = betNumbers
                // running is read again after refreshCountDown, so the reset and the clearing of
                // bets can see different values around that call.
                if (!running) {
                    resetBetView()
                }
                refreshCountDown()
                if (running) {
                    findViewById<GameTopBar>(R.id.game_topbar).clearBets()
                }
                // One second less than the start time, but never below two seconds
                var time = startTime
                if (time > 2L) {
                    time -= 1
                }
                if (time < 2L) time = 2
                // For example, startTime 10 posts refreshTask after 9000 ms and startTime 1 after
                // 2000 ms, but only when the final tick left isFirstLoad false.
                if (!isFirstLoad)
                    findViewById<GameTopBar>(R.id.game_topbar).postDelayed(
                        refreshTask, time * 1_000
                    )
            }
        })
        val gameTopBar4 = findViewById<GameTopBar>(R.id.game_topbar)
        val issue = gameTopBar4.findViewById<RelativeLayout>(R.id.cl_issue)
        // Tapping the issue area toggles the history popup, loading 50 issues behind a dialog when
        // it opens.
        issue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<GameTopBar>(R.id.game_topbar).historyPopup != null && findViewById<GameTopBar>(
                        R.id.game_topbar
                    ).historyPopup.isShowing
                ) {
                    findViewById<GameTopBar>(R.id.game_topbar).historyPopup.dismiss()
                } else {
                    fetchHistory(50, true, false)
                }
            }
        })
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val header = navigationView.getHeaderView(0)
        // Users whose usertype is "0" do not see the profit report entry.
        if ("0" == UserManager.getInstance(baseContext).getUser().usertype) {
            header.findViewById<RelativeLayout>(R.id.rl_profit_report).visibility = View.GONE
        } else {
            header.findViewById<RelativeLayout>(R.id.rl_profit_report).visibility = View.VISIBLE
        }
        // The bettingLocked skin renames the result entry and hides the game rules entry.
        if (bettingLocked) {
            header.findViewById<TextView>(R.id.tv_bet_result).text = "盈利结果"
            header.findViewById<RelativeLayout>(R.id.rl_game_rule).visibility = View.GONE
        }
        // Each drawer entry opens its screen only while ApiCallback.inMaintenance is false.
        header.findViewById<RelativeLayout>(R.id.rl_bet).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, BetRecordActivity::class.java)
                intent.putExtra("lottery_item", lottery)
                if (!com.zendenix.common.http.ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_bet_result).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, OpenPrizeHistoryActivity::class.java)
                intent.putExtra("extra_lottery_name", lottery?.cnname)
                intent.putExtra("extra_lottery_id", lottery?.lotteryid.toString())
                intent.putExtra("extra_lottery_group", lottery?.lotterygroup)
                if (!com.zendenix.common.http.ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_profit_report).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, ProfitReportActivity::class.java)
                if (!com.zendenix.common.http.ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_game_rule).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, GameRuleActivity::class.java)
                intent.putExtra("isGame", true)
                if (!com.zendenix.common.http.ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_recharge_center).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, RechargeCenterActivity::class.java)
                if (!com.zendenix.common.http.ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.tv_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                betPad = betPad ?: BottomListPopup(
                        this@OfficalGameActivity
                    )

                betPad?.let {
                    // The fourth unit, "厘", is not localized and falls into the else branches of
                    // refreshBetAmount and placeBet.
                    it.setData(
                        listOf(
                            LocaleStrings.getLocalizedString(R.string.common_dollar),
                            LocaleStrings.getLocalizedString(R.string.common_jiao),
                            LocaleStrings.getLocalizedString(R.string.common_fen),
                            "厘"
                        )
                    )
                    it.setListener(object : BottomListPopup.OnItemClickListener {
                        override fun onItemClick(
                            adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int
                        ) {
                            val selected = adapter.getItem(position) as String
                            findViewById<TextView>(R.id.tv_mode).text = selected
                            refreshBetAmount()
                        }
                    })
                    it.show(v)
                }
            }
        })

        findViewById<TextView>(R.id.tv_add_bet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The bet is placed only when the button shows betText, so a tap while
                // showPendingState's text is shown does nothing.
                if (canStop && findViewById<TextView>(
                        R.id.tv_add_bet
                    ).text == getBetText() && !com.zendenix.common.http.ApiCallback.inMaintenance
                ) placeBet()
            }
        })
        findViewById<TextView>(R.id.tv_clear_bet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resetBetView()

            }
        })
    }




    /**
     * Handles the response saved under "key_bet_order_response" as if it had just arrived. It runs
     * on the 1325 message.
     */
    fun replayBetOrderResponse() {
        val resp = gson.fromJson(SpUtils.getInstance(this@OfficalGameActivity).getString("key_bet_order_response"), PostBetOrderResponse::class.java)
        handleBetResponse(resp)
    }

    /**
     * Joins the checked positions in sorted order with "&", so {"3", "0", "1"} gives "0&1&3". With
     * none checked it returns null and the order carries no position.
     */
    fun getPositions(): String? {
        var result: String? = null
        if (allowedKeys.size > 0) {
            val sb = StringBuffer()
            for (color in allowedKeys.sorted()) {
                sb.append(color).append("&")
            }
            sb.deleteCharAt(sb.lastIndex)
            result = sb.toString()
        }
        return result
    }

    fun getLabelId(): String = labelId

    /**
     * Reads the lottery and sets up the screen before any data loads. The intent must carry
     * "lottery_item", because the cast does not accept a missing extra. The "cp500licai" skin
     * switches the bet texts to their alternative wording.
     */
    override fun initView() {
        lottery = intent.getSerializableExtra("lottery_item") as LotteryModel
        handler = ActivityHandler(this)
        bettingLocked = DataCache.getInstance().initData.skins == "cp500licai"
        if (bettingLocked) {
            continueSuffix = "投资"
            betText = "立即投单"
            betContent = "盈利"
            drawLabel = "盈利"
        } else {
            continueSuffix = getString(R.string.common_bet)
            betText = getString(R.string.common_add_order)
            betContent = LocaleStrings.getLocalizedString(R.string.common_win)
            drawLabel = LocaleStrings.getLocalizedString(R.string.common_draw)
        }

        (findViewById2(R.id.tv_add_bet) as TextView).text = betText

        val titleBar = findViewById2(R.id.game_title) as TitleBar
        titleBar.tvRight.setTextColor(resources.getColor(R.color.white))
        titleBar.tvRight.textSize = 10f
        val lp = titleBar.tvRight.layoutParams as ConstraintLayout.LayoutParams
        lp.rightMargin = DensityUtil.dp2px(5f, baseContext)
        titleBar.tvRight.layoutParams = lp
        titleBar.tvTitle.textSize = 18f
        titleBar.setBackBtnVisible(true)
        titleBar.setRefreshBtnVisible(true)
        titleBar.setSlideMenuBtnVisible(true)

        // The title styling is posted so it runs after the title bar is laid out. It adds 10 dp
        // side padding, a background, and a 10 dp square arrow drawable on the right.
        titleBar.post {
            val padding = DensityUtil.dp2px(10f, baseContext)
            val rightMargin = DensityUtil.dp2px(2f, baseContext)
            titleBar.tvTitle.setPadding(padding, rightMargin, padding, rightMargin)
            titleBar.tvTitle.textSize = 16f
            titleBar.tvTitle.background =
                ResourceUtil.getDrawable2(R.drawable.bg_offical_game_title)
            // 设置drawableRight
            val drawableRight = ResourceUtil.getDrawable2(R.mipmap.triangle_down_red)
            if (drawableRight != null) {
                val width = padding
                val height = padding
                drawableRight.setBounds(0, 0, width, height)
            }
            titleBar.tvTitle.setCompoundDrawables(null, null, drawableRight, null)
            titleBar.tvTitle.compoundDrawablePadding = rightMargin
        }

        (findViewById2(R.id.tv_bet_nums) as TextView).text = Html.fromHtml(getCountHtml(betNums))
        (findViewById2(R.id.tv_bet_money) as TextView).text = Html.fromHtml(getMoneyHtml(betMoney))

        val gameTopbar = findViewById2(R.id.game_topbar) as GameTopBar
        gameTopbar.setKuaiSanStyle(false)

        // Only lottery group "1" with lottery id "1" uses the happy-animal style, starting in NUM.
        if ("1" == lottery?.lotterygroup) {
            if ("1" == lottery?.lotteryid) {
                gameTopbar.setHappyAnimalStyle(true)
                updateHappyAnimalStyle(OpenPrizeIssueView.HappyAnimalStyle.NUM)
            }
        }

        this.running = lottery?.drawmode == "4"

        // The top bar's data size follows the lottery group, for example 20 for group "3". Group
        // "0" is keyed by lottery id instead, and unlisted values keep the view's default.
        val lotterygroup = lottery?.lotterygroup ?: ""
        if (lotterygroup != "0") {
            when (lottery?.lotterygroup) {
                "1" -> {
                    gameTopbar.bettingView.currentDataSize = 5
                }
                "2" -> {
                    gameTopbar.bettingView.currentDataSize = 5
                }
                "3" -> {
                    gameTopbar.bettingView.currentDataSize = 20
                }
                "4" -> {
                    gameTopbar.bettingView.currentDataSize = 10
                }
                "5" -> {
                    gameTopbar.bettingView.currentDataSize = 3
                }
                "6" -> {
                    gameTopbar.bettingView.currentDataSize = 7
                }
                "8" -> {
                    gameTopbar.bettingView.currentDataSize = 3
                }
                "9" -> {
                    gameTopbar.bettingView.currentDataSize = 7
                }
            }
        } else {
            when (lottery?.lotteryid) {
                "4" -> {
                    gameTopbar.bettingView.currentDataSize = 3
                }
                "11" -> {
                    gameTopbar.bettingView.currentDataSize = 3
                }
                "12" -> {
                    gameTopbar.bettingView.currentDataSize = 5
                }
            }
        }

        gameTopbar.lotteryType = lottery?.lotterygroup ?: ""
        gameTopbar.playType = lottery?.lotteryid ?: ""
        gameTopbar.bettingView.currentLotteryId = lottery?.lotteryid ?: ""
        gameTopbar.bettingView.currentGroupId = lottery?.lotterygroup ?: ""
        gameTopbar.showProfitNumber = bettingLocked

        // Running mode hides the issue details and shows drawLabel plus "记录"; otherwise the issue
        // slot shows the loading text until the history arrives.
        if (running) {
            gameTopbar.hideIssueInfo()
            gameTopbar.plainIssue = true
            gameTopbar.setIssueNo(drawLabel + "记录")
            gameTopbar.clearBets()
        } else {
            gameTopbar.plainIssue = true
            // 加载中...
            gameTopbar.setIssueNo(getString(R.string.common_loading))
            gameTopbar.clearBets()
            gameTopbar.plainIssue = false
        }
    }

    // Looks up the label of the current label name inside the first method group matching the current group name
    fun findLabel(): GetOfficalGameMethodListResponse.LabelModel? {
        // Returns null when no server group matches or the group has no label with this name.
        var result: GetOfficalGameMethodListResponse.LabelModel? = null
        for (methodModel in methodModels) {
            if (methodModel.group_name == groupName) {
                result = methodModel.label?.firstOrNull { it.name == labelName }
                break
            }
        }
        return result
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun getBetRequestCode(): Int = betRequestCode

    fun isAnimatorOpen(): Boolean = showBetCountAnimator

    fun getDrawLabel(): String = drawLabel

    fun getNumbers(): String = betNumbers

    /**
     * Removes every queued refreshTask and handler message, so no poll or betting step runs after
     * the screen is destroyed. Message 1 is removed only when isFirstLoad is false.
     */
    override fun onDestroy() {
        super.onDestroy()
        // betOrders belongs to the shared DataCache instance, so it is cleared here to keep this
        // screen's orders from reaching the next one.
        DataCache.getInstance().betOrders.clear()
        (findViewById2(R.id.game_topbar) as GameTopBar).removeCallbacks(refreshTask)
        if (!isFirstLoad) {
            handler.removeMessages(refreshHistoryMsg)
        }
        handler.removeMessages(refreshPlanMsg)
        handler.removeMessages(stopMessage)
        handler.removeMessages(nextMessage)
    }



    /**
     * Starts a continuous betting session from the new intent. It resets the counters, reads the
     * round count and stop-on-win flag, and loads the saved order from SpUtils. It seeds the
     * dialog with round 1 and schedules the first submit 3.5 seconds later. "game_continuous_time"
     * must be present; a non-numeric value gives 0 rounds.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        DataCache.getInstance().betOrders.clear()
        balanceRatio = 0.0
        resultIndex = 0
        betInProgress = false
        setBettingPaused(false)
        betResults.clear()
        val continuousTime = this.intent.getStringExtra("game_continuous_time")
        continuousCount = continuousTime.toIntOrNull() ?: 0
        stopOnWin = this.intent.getBooleanExtra("game_win_stop", false)
        val betOrder = SpUtils.getInstance(this).getString("key_bet_order")
        betOrderRequest = gson.fromJson(betOrder, PostBetOrderRequest::class.java)

        (findViewById2(R.id.game_topbar) as GameTopBar).refreshBets()
        // One round shows the check and continue buttons without the list, while more rounds show
        // the list with a stop button.
        isSingleBet = continuousCount == 1
        showPendingState()

        this@OfficalGameActivity.dialog.setTitle(drawLabel+"中")
        this@OfficalGameActivity.dialog.setContent( SpannableString("第1次" + drawLabel + "中"))
        val data = PostBetOrderResponse.Data()
        data.miaomiaoListNum = "第1次" + drawLabel
        val spannableString = SpannableString(drawLabel + "中")
        // Colours the first three characters red (0xFFFF0000), so drawLabel must have at least two
        // characters or setSpan throws. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(ForegroundColorSpan(-65536), 0, 3,18)
        data.miaomiaoListResult = spannableString
        betResults.add(data)
        this@OfficalGameActivity.dialog.adapter.setNewData(betResults)
        if (isSingleBet) {
            this@OfficalGameActivity.dialog.setLeftButtonHidden(false)
            val stringLangBet = LocaleStrings.getLocalizedString(R.string.betting_continue)
            this@OfficalGameActivity.dialog.setRightText(stringLangBet + continueSuffix)
            this@OfficalGameActivity.dialog.setLeftText(
                LocaleStrings.getLocalizedString(R.string.betting_check_order)
            )
            this@OfficalGameActivity.dialog.setRecyclerVisible(false)
        } else {
            this@OfficalGameActivity.dialog.setLeftButtonHidden(true)
            this@OfficalGameActivity.dialog.setRightText("停止")
            this@OfficalGameActivity.dialog.setRecyclerVisible(true)
            // The dialog is shown only if its view does not exist yet, so a running dialog is not
            // added twice.
            if (!this@OfficalGameActivity.dialog.viewCreated) {
                this@OfficalGameActivity.dialog.show(supportFragmentManager, "resultDialog")
            }
        }

        // startMessage has the same value as stopMessage, so ActivityHandler runs submitBet when
        // it arrives.
        handler.sendEmptyMessageDelayed(startMessage, 3500)
        // Stop pauses the session, cancels the queued submit and next round, and shows the totals
        // with buttons. It does nothing while already paused.
        this@OfficalGameActivity.dialog.miaoMiaoStopInterface = object : MiaoMiaoDialogFragment.MiaoMiaoStopInterface {
            override fun stop() {
                if (betLocked) {
                    return
                }
                setBettingPaused(true)
                handler.removeMessages(stopMessage)
                handler.removeMessages(nextMessage)
                updateBetButton()
                setAutoRefresh(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The balance is reloaded each time the screen becomes visible.
        loadBalance()
    }

    fun getMoneyHtml(money: Double): String {
        // Three decimals in the default locale, unlike the Locale.US rounding in refreshBetAmount.
        val text = String.format("%.3f", money)
        return "<html></font><font color=\"#ff0000\">" + text.toString() + "</font><font color=\"#000000\">" +
            LocaleStrings.getLocalizedString(R.string.common_dollar) + "</font></html>"
    }

    fun getCountHtml(count: Long): String {
        return "<html><font color=\"#000000\">共计</font><font color=\"#ff0000\">" + count +
            "</font><font color=\"#000000\">" +
            LocaleStrings.getLocalizedString(R.string.common_zhu) + "</font></html>"
    }

    /**
     * Applies one bet result: it updates the balance, shows the drawn digits, adds a win to
     * balanceRatio, and decides whether the session ends or continues. A null response only
     * switches the dialog to the check and continue buttons.
     */
    fun handleBetResponse(responseBody: PostBetOrderResponse?) {
        if (responseBody == null) {
            dialog.setLeftButtonHidden(false)
            dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.betting_check_order))
            dialog.setRightText(LocaleStrings.getLocalizedString(R.string.betting_continue) + continueSuffix)
            ToastUtils2.show3("responseBody null,break")
            return
        }
        balanceText2 = responseBody.data.money
        (findViewById2(R.id.game_title) as TitleBar)
            .setRightText("¥" + MoneyUtils.formatAmount(balanceText2))
        // split the opened code into single digits
        val list = responseBody.data.code.asIterable().map { it.toString() }
        // Pending submit and next-round messages are cancelled before deciding what comes next, so
        // only one step is ever queued.
        handler.removeMessages(stopMessage)
        handler.removeMessages(nextMessage)
        (findViewById2(R.id.game_topbar) as GameTopBar).setBettingOptions(true, list, null)
        val isWin = responseBody.data.isIsWin
        if (isWin) {
            // Only wins add to balanceRatio. The total keeps growing across rounds until onNewIntent
            // resets it.
            balanceRatio += responseBody.data.countBonus.toDouble()
        }
        if (isSingleBet) {
            setAutoRefresh(true)
            if (!dialog.viewCreated && !isFinishing) {
                dialog.show(supportFragmentManager, "resultDialog")
            }
            updateBetButton()
        } else {
            (findViewById2(R.id.game_topbar) as GameTopBar).setBettingOptions(true, list, null)
            // One round is used up. At 0 or below, the dialog shows the final buttons below.
            continuousCount -= 1
            val result: SpannableString
            if (isWin) {
                val countBonus = responseBody.data.countBonus
                val text = betContent + countBonus + LocaleStrings.getLocalizedString(R.string.common_dollar)
                result = SpannableString(text)
                // The whole line is black (0xFF000000), then the bonus is recoloured. That
                // recolouring assumes the bonus starts at index 2, so betContent must be two
                // characters long. For example, with bonus "15.00", characters 2 to 6 get
                // highlightColor.
                result.setSpan(ForegroundColorSpan(-16777216), 0, text.length, 18)
                result.setSpan(ForegroundColorSpan(highlightColor), 2, responseBody.data.countBonus.length + 2, 18)
            } else {
                val text = "未" + betContent
                result = SpannableString(text)
                // A loss writes "未" plus betContent in a single colour.
                result.setSpan(ForegroundColorSpan(-7829368), 0, text.length, 18)
            }
            setAutoRefresh(false)
            if (continuousCount <= 0) {
                dialog.setLeftButtonHidden(false)
                dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.betting_check_order))
                dialog.setRightText(LocaleStrings.getLocalizedString(R.string.betting_continue) + continueSuffix)
                handler.removeMessages(stopMessage)
                handler.removeMessages(nextMessage)
                updateBetButton()
            } else {
                dialog.setLeftButtonHidden(true)
                dialog.setRightText("停止")
            }
            // When resultIndex has run past the list, only the totals are shown.
            if (resultIndex > betResults.size - 1) {
                setAutoRefresh(true)
                return
            }
            betResults[0].miaomiaoListResult = result
            dialog.adapter.setNewData(betResults)
            if (betInProgress) {
                setAutoRefresh(true)
                return
            }
            // The round counter moves on only after its result is written into betResults.
            resultIndex++
            if (stopOnWin && isWin) {
                handler.removeMessages(stopMessage)
                handler.removeMessages(nextMessage)
                dialog.setLeftButtonHidden(false)
                dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.betting_check_order))
                dialog.setRightText(LocaleStrings.getLocalizedString(R.string.betting_continue) + continueSuffix)
                updateBetButton()
            } else if (continuousCount > 0 && !betLocked) {
                // Another round is queued 1.5 seconds later; ActivityHandler adds its entry and
                // submits it 3.5 seconds after that.
                handler.sendEmptyMessageDelayed(nextMessage, 1500)
            }
        }
    }

    fun updateHappyAnimalStyle(style: OpenPrizeIssueView.HappyAnimalStyle?) {
        // Rows read the style when they bind, so the rebind applies it to every row.
        happyAnimalStyle = style
        labelGroupView?.notifyDataSetChanged()
    }

    // removes the given code from the list under key1 (type 0) or key2 (any other type)
    fun removeSelectedCode(list: ArrayList<String>, type: Int, key1: String, key2: String) {
        if (list.isEmpty()) {
            return
        }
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
            val newCodes = ArrayList<String>()
            codes?.forEach { newCodes.add(it) }
            selectedCodes[key1] = newCodes
            labelGroupView?.notifyDataSetChanged()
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
            labelGroupView?.notifyDataSetChanged()
        }
    }



    // Keeps the two code selections together at no more than 8 codes.
    fun updateSelectedCodes(codes: ArrayList<String>, panel: OfficalGameCodeSelectorLayout, tabIndex: Int, dPlayId: String, chongPlayId: String) {
        if(codes.isEmpty()) {
            return
        }
        val dCount = if (selectedCodes[dPlayId]?.size != null) {selectedCodes[dPlayId]?.size!!} else {0}
        val chongCount = if (selectedCodes[chongPlayId]?.size != null) {selectedCodes[chongPlayId]?.size!!} else {0}
        val finalCodes = arrayListOf<String>()
        if(tabIndex == 0) {
            // With more than eight codes and the other row at more than eight, finalCodes stays
            // empty.
            if(codes.size > 8) {
                if(chongCount <= 8) {
                    // The first tab keeps only what fits beside the other selection; with 10 codes
                    // and chongCount = 3, the first 5 are kept.
                    finalCodes.addAll(codes.subList(0, 8 - chongCount))
                }
            } else {
                if(dCount+chongCount > 8) {
                    selectedCodes[dPlayId]?.let { it.removeAt(it.size - 1) }
                } else {
                    finalCodes.addAll(codes)
                }
            }
            selectedCodes[dPlayId] = finalCodes
        } else {
            if(codes.size > 8) {
                if(dCount > 8) {
                    selectedCodes[chongPlayId]?.let { it.removeAt(it.size - 1) }
                } else {
                    // The second tab keeps only what fits beside the first: 10 codes with dCount 2
                    // keep the first 6.
                    finalCodes.addAll(codes.subList(0, 8 - dCount))
                }
            } else {
                if(dCount+chongCount <= 8) {
                    finalCodes.addAll(codes)
                }
            }
            selectedCodes[chongPlayId] = finalCodes
        }

        // The layout and the map now share the trimmed list, so the row shows the same picks the
        // count uses.
        panel.mSelectedList = finalCodes


        labelGroupView?.notifyDataSetChanged()
    }

    /**
     * Removes codes from the other row that clash with the new pick. Label ETHDX passes "不同号" and
     * "同号". A two-character pick such as "11" removes "1" from the dPlayId list, and a
     * one-character pick such as "1" removes every entry starting with "1", such as "11", from the
     * chongPlayId list.
     */
    fun removeCodesByPrefix(codes: ArrayList<String>, dPlayId: String, chongPlayId: String) {
        if(codes.isEmpty()) {
            return
        }
        val prizeNo: String = codes.first()
        if(prizeNo.length == 2) {
            val indicesToRemove = arrayListOf<Int>()
            selectedCodes[dPlayId]?.forEachIndexed { index, datum ->
                if(prizeNo.substring(0, 1) == datum) {
                    indicesToRemove.add(index)
                }
            }

            val data = selectedCodes[dPlayId]
            // Highest index first, so earlier removals do not shift later ones
            indicesToRemove.asReversed().forEach { index ->
                data?.removeAt(index)

            }
            val remainingCodes = arrayListOf<String>()
            data?.forEach {item ->
                remainingCodes.add(item)
            }
            selectedCodes[dPlayId] = remainingCodes

            labelGroupView?.notifyDataSetChanged()
            return
        }
        val indicesToRemove = arrayListOf<Int>()
        selectedCodes[chongPlayId]?.forEachIndexed { index, item ->
            if(prizeNo == item.substring(0, 1)) {
                indicesToRemove.add(index)
            }
        }

        val data = selectedCodes[chongPlayId]
        // Removed from the highest index down, for the same reason as in the first branch.
        val iterator = indicesToRemove.asReversed().iterator()

        while(iterator.hasNext()) {
            data?.removeAt(iterator.next())
        }
        val remainingCodes = arrayListOf<String>()

        data?.forEach { remainingCodes.add(it) }

        selectedCodes[chongPlayId] = remainingCodes
        labelGroupView?.notifyDataSetChanged()
    }

    fun setDialogShown(shown: Boolean) {
        enabled = shown
    }



    // Caches view lookups by id.
    fun findViewById2(id: Int): View? {
        // getOrPut treats a stored null as missing, so an id that was not found is looked up again
        // on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }

        return viewCache!!.getOrPut(id) {
            findViewById<View>(id)
        }
    }

    fun setBalance(balance: String) {
        balanceText2 = balance
    }

    /**
     * Pull-to-refresh of the history popup reloads 50 issues without a dialog.
     */
    override fun onHistoryRefresh() {
        fetchHistory(50, false, true)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /**
     * Writes the session summary into the dialog. A positive total shows "总奖金" followed by the
     * amount in highlightColor; the three-character prefix is why the span starts at 3. A total of
     * 0 shows the no-win title and a good-luck line. showButtons adds the check and continue
     * buttons.
     */
    fun setAutoRefresh(showButtons: Boolean) {
        if (balanceRatio > 0.0) {
            val balanceText = MoneyUtils.formatAmount(balanceRatio, 3)
            val contentStr = SpannableString("总奖金" + balanceText + LocaleStrings.getLocalizedString(R.string.common_dollar))
            contentStr.setSpan(ForegroundColorSpan(highlightColor), 3, 3 + balanceText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            dialog.setContent(contentStr)
            dialog.setTitle("恭喜" + betContent)
        } else {
            dialog.setTitle("很遗憾未" + betContent)
            dialog.setContent(SpannableString(LocaleStrings.getLocalizedString(R.string.common_good_luck)))
        }
        if (showButtons) {
            dialog.setLeftButtonHidden(false)
            dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.betting_check_order))
            dialog.setRightText(LocaleStrings.getLocalizedString(R.string.betting_continue)+continueSuffix)
        }
    }

    fun setLastResult(found: String) {
        codeText = found
    }


    fun setBettingPaused(paused: Boolean) {
        betLocked = paused
    }






    /**
     * Runs the continuous betting steps on the Looper of the thread that creates it. It holds the
     * activity, so onDestroy removes its messages.
     */
    class ActivityHandler(private val activity: OfficalGameActivity) : Handler() {
        override fun handleMessage(msg: Message) {
            // The branch values are instance fields with distinct values (4578, 1325, 1258), so
            // each message id reaches exactly one branch.
            when (msg.what) {
                activity.stopMessage -> {
                    activity.submitBet()
                }
                activity.refreshPlanMsg -> {
                    activity.replayBetOrderResponse()
                }
                activity.nextMessage -> {
                    // Prepares the next round: a new entry for round resultIndex + 1 goes at the
                    // top of the list, the dialog shows it as pending, and the submit follows 3.5
                    // seconds later.
                    val data = PostBetOrderResponse.Data()
                    val selectedTab = activity.resultIndex
                    data.miaomiaoListNum = "第" + (selectedTab + 1) + "次" + activity.getDrawLabel()
                    val balance = "${activity.getDrawLabel()}中"
                    val resultValue = SpannableString(balance)
                    val activeColor = activity.getActiveColor()
                    // The span covers characters 0 to 3, so drawLabel must have at least two
                    // characters or setSpan throws.
                    resultValue.setSpan(ForegroundColorSpan(activeColor), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    data.miaomiaoListResult = resultValue
                    activity.getDialog().setTitle("${activity.getDrawLabel()}中")
                    activity.getDialog().setContent(SpannableString("第" + (selectedTab + 1) + "次" + activity.getDrawLabel() + "中"))
                    activity.betResults.add(0, data)
                    activity.getDialog().adapter.setNewData(activity.betResults)
                    (activity.findViewById2(R.id.game_topbar) as GameTopBar).refreshBets()
                    val delayMs: Long = 3500
                    sendEmptyMessageDelayed(activity.stopMessage, delayMs)
                }
                else -> {}
            }
        }
    }

}
