package com.zendenix.luckylottery.ui.activity

import android.support.v4.content.LocalBroadcastManager
import android.widget.TextView
import com.google.gson.Gson
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetOfficalGameMethodListRequest
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse.MethodModel
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.dialog.MiaoMiaoDialogFragment
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameLabelGroupModel.OfficalGameLabelModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel.OfficalGameMethodModel
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.MethodGroupPopup
import com.zendenix.luckylottery.view.widget.TitleBar
import retrofit2.Response

class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {
    private var happyAnimalStyle: OpenPrizeIssueView.HappyAnimalStyle? = null
    private var methodGroupPopup: MethodGroupPopup? = null
    private var lottery: LotteryModel? = null
    lateinit var handler: ActivityHandler
    private var currentTitle: String = ""
    private var currentCodes: String = ""
    private var canStop = true
    private var methodId: String = ""
    private var labelName: String = ""
    private var betNumbers: String = ""
    private var codeText: String = ""
    private var autoPlay = true
    private var continueSuffix: String = ""
    private var betText: String = ""
    private var betContent: String = ""
    private var submittingText: String = ""
    private val methodModels = ArrayList<MethodModel>()
    /**
     * LinkedHashMap keeps selections in the order they were added.
     */
    private var selectedCodes: MutableMap<String, MutableList<String>?> = LinkedHashMap()
    private val bjRxPlays = arrayListOf(
            "BJRX2",
            "BJRX3",
            "BJRX4",
            "BJRX5",
            "BJRX6",
            "BJRX7"
    )
    private val allowedKeys: Set<String>
    private val refreshTask: Runnable
    private var enabled: Boolean = false
    private var isCountdownOver = false
    private val gson = Gson()
    private val dialog = MiaoMiaoDialogFragment()
    private val refreshMessage: Int
    private val countdownMessage: Int
    private val activeColor: Int
    private val colorDown: Int

    private var startTime: Long = 0
    private var running = false
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private var selectedIndex = 0
    lateinit var currentMethodGroup: OfficalGameMethodModel
    private var currentLabel: OfficalGameLabelModel? = null
    private var selectedMethod: OfficalGameMethodModel? = null
    private var betLocked = false
    private var bottomListPopup: BottomListPopup? = null
    private var betCount: Int = 0
    private var betOrderRequest: PostBetOrderRequest? = null
    private var betInProgress = false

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
                // Cleared first so repeated requests replace the cached models instead of
                // accumulating them.
                getMethodModels().clear()
                val fromApi =
                    resp.data as List<MethodModel>
                getMethodModels().addAll(fromApi)
                val available =
                    ArrayList<OfficalGameMethodModel>()
                // keep only the method groups the server returned with at least one label
                for (m in getMethodList()) for (m2 in fromApi) if (m.getMethod_name() == m2.group_name) {
                    val lbl = m2.label
                    if (lbl != null && lbl.isNotEmpty()) available.add(m)
                }
                // Clearing happens only after the filtered list is built, because that loop
                // iterates getMethodList() itself.
                getMethodList().clear()
                getMethodList().addAll(available)
                // Assumes at least one group survived the filter, and takes the first group and
                // its first label as the initial selection.
                val first = getMethodList().get(0)
                val group = first.getLabel_group().get(0)
                this@OfficalGameActivity.setLastResult(group)
                this@OfficalGameActivity.setSelectedMethod(first)
                this@OfficalGameActivity.findViewById<TitleBar>(
                    R.id.game_title
                ).setTitleText(group)
                showMethod(
                    first,
                    this@OfficalGameActivity.getChosenText()
                )
                // method id of the last label named like the current label, in the last matching group
                var code: String? = null
                val methods = getMethodModels()
                for (i in methods.indices.reversed()) {
                    val m = methods.get(i)
                    if (m.group_name == getSelectedGroupName(
                            this@OfficalGameActivity
                        )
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
                        // Only the last group with a matching name is searched, even if none of
                        // its labels matches.
                        break
                    }
                }
                // Falls back to the current method name when no label with labelName was found.
                if (code == null) this@OfficalGameActivity.methodId =
                    this@OfficalGameActivity.getCurrentMethodName()
                else this@OfficalGameActivity.methodId = code
                val name = getMethodName(
                    this@OfficalGameActivity
                )
                // The prize rate is loaded only when a method name is available.
                if (name != null) this@OfficalGameActivity.loadPrizeRate(name)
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
        // Runs asynchronously and nothing is sent when the service could not be created; the
        // result lands in onSuccess above.
        call?.enqueue(cb)
    }

    fun getActiveColor(): Int = activeColor

    fun getBjRxPlays(): ArrayList<String> = bjRxPlays

    fun getDialog(): MiaoMiaoDialogFragment = dialog

    fun getRefreshTask(): Runnable = refreshTask

    fun getCountdownMessage(): Int = countdownMessage

    fun getBetText(): String = betText

    fun isRunning(): Boolean = running

    fun isBetInProgress(): Boolean = betInProgress

    fun submitBet() {
        // Nothing is sent unless an order request has been prepared.
        val req = betOrderRequest ?: return
        val cb = object : ApiCallback<PostBetOrderResponse>(
            this@OfficalGameActivity, req, req.data.flag, true
        ) {
            public override fun onSuccess(resp: PostBetOrderResponse?) {
                this@OfficalGameActivity.handleBetResponse(resp)
            }

            // Error and server-error paths reset the same way: pending bets are cleared, queued
            // stop and countdown messages are dropped so they cannot fire after the failure, auto
            // refresh resumes and the button gets its normal text and color back.
            public override fun onError(t: Throwable) {
                val top =
                    this@OfficalGameActivity.findViewById<GameTopBar>(R.id.game_topbar)
                top.clearBets()
                this@OfficalGameActivity.handler
                    .removeMessages(this@OfficalGameActivity.getStopMessage())
                this@OfficalGameActivity.handler
                    .removeMessages(this@OfficalGameActivity.getCountdownMessage())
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
                this@OfficalGameActivity.handler
                    .removeMessages(this@OfficalGameActivity.getStopMessage())
                this@OfficalGameActivity.handler
                    .removeMessages(this@OfficalGameActivity.getCountdownMessage())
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
     * Restores the idle look that showPendingState replaces.
     */
    fun updateBetButton() {
        val addBet = findViewById<TextView>(R.id.tv_add_bet)
        addBet.text = betText
        findViewById<TextView>(R.id.tv_add_bet).setBackgroundColor(activeColor)
    }

    /**
     * Shows submittingText with "中" appended on the colorDown background while an order is in
     * flight.
     */
    fun showPendingState() {
        val addBet = findViewById<TextView>(R.id.tv_add_bet)
        addBet.text = submittingText + "中"
        findViewById<TextView>(R.id.tv_add_bet).setBackgroundColor(colorDown)
    }

    fun delayRefreshButton() {
        val title = findViewById<TitleBar>(R.id.game_title)
        val refreshBtn = title.refreshBtn
        // Only a spinning refresh button is touched; its animation stops 2000 ms after this call.
        if (refreshBtn.animation == null) return
        refreshBtn.postDelayed({ refreshBtn.clearAnimation() }, 2000L)
    }

    override fun getLayoutId(): Int = R.layout.activity_offical_game

    fun setBetNumbers(str: String) {
        this.betNumbers = str
    }

    override fun onPreInflate() {
        // Assigned before anything else because the lateinit property throws if read earlier.
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        loadCountDown()
        // History is fetched up front only while running is set.
        if (running) fetchHistory(1, false, false)
        loadMethodList()
        // currentMethodGroup is lateinit, so it must already be assigned when this runs or
        // showMethod throws.
        showMethod(currentMethodGroup, codeText)
        // Runs last; its response replaces the method list and reselects the first group,
        // overriding the selection shown above.
        requestMethodList()
    }
}
