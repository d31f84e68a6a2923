/*
 * Shows a bottom-anchored dialog in which a chat-room user picks a lottery, a play method and
 * numbers, enters a stake and submits a bet order. onActivityCreated builds the adapter and
 * handler, then fetches the chat group's lotteries, the hot-game shortcuts and the balance.
 * Picking a lottery in the adapter starts the countdown, history and method requests, and picking
 * a method loads its odds and builds the number grid. Picks are kept in selectedNumbers by column,
 * and buildBetString, calculateBetCount and buildProjects turn them into the submitted order.
 * ChatLotteryHandler runs the one-second countdown and the follow-up history polls as delayed
 * messages, and onDestroy removes them.
 */
package com.zendenix.luckylottery.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.zendenix.common.UserManager
import com.zendenix.common.http.ApiRequestBuilder
import com.zendenix.common.http.JsonBean
import com.zendenix.common.image.ImageLoader2
import com.zendenix.common.utils.DebugLog
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.betcalc.DataCache
import com.zendenix.luckylottery.data.request.CreateGroupRequest
import com.zendenix.luckylottery.data.request.GetBalanceRequest
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.request.GetPrizeRateRequest
import com.zendenix.luckylottery.data.request.GroupLotteryMethodRequest
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.ui.activity.RechargeCenterActivity
import com.zendenix.luckylottery.ui.fragment.BetKeypadFragment
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.view.BettingAllView
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.dialog_lottery_bet.*
import retrofit2.Call
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.betcalc.BetNumCalculator

/**
 * 聊天室彩票投注弹窗
 */
class LotteryBetDialog : DialogFragment() {

    // 弹窗关闭回调接口
    interface BetCallback {
        /**
         * Called from onDismiss after the DialogFragment's own dismiss handling, once for each
         * dismissal.
         */
        fun dismiss()
    }

    /**
     * Set only in onAttach. Request callbacks, listeners and onStart use it to build intents,
     * resolve theme attributes and read resources.
     */
    lateinit var mContext: Context
    /**
     * Several methods replace this with a new instance: initRecyclerView, refreshLotteryList and
     * onLabelClick. bindLotteryMethods and clearClickListener scroll through whichever instance
     * was assigned last, which is normally the one attached to rcv_lottery.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * onDestroy uses this without a check, so it must be assigned before onDestroy runs.
     */
    lateinit var chatLotteryHandler: ChatLotteryHandler
    /**
     * Runs on the looper of the thread that creates it, which is initViews on the main thread. It
     * holds the dialog only weakly, so a pending delayed message does not keep a closed dialog
     * reachable.
     */
    class ChatLotteryHandler(fragment: LotteryBetDialog) : Handler() {

        private val fragmentRef = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The dialog has been garbage-collected, so the message is dropped.
            val fragment = fragmentRef.get() ?: return
            // isDestroyed is set in onDestroyView and cleared in onCreateView. Every branch below
            // touches views, so messages that arrive between view teardown and re-creation are
            // ignored.
            if (fragment.isDestroyed()) return
            // The four message IDs are distinct, so each message matches exactly one branch. IDs
            // that match none, such as codeD, are ignored.
            when (msg.what) {
                // Refresh reloads the countdown with isUnKnow false, so the issue label is not
                // reset to "0" while the new issue is fetched.
                fragment.getRefreshMessageId() -> fragment.loadCountDown(false)
                // Poll asks for only the latest draw. loadHistory compares it to currentIssueText
                // and schedules the finish message if the draw has not changed yet.
                fragment.getPollMessageId() -> fragment.loadHistory("1")
                // Finish clears isCancelled before reloading, so a later loadChatGroupLotteries
                // may again overwrite lotteryCode. If the draw is still unchanged, loadHistory
                // posts this message again after startTime seconds, which repeats until a new
                // issue appears.
                fragment.getFinishMessageId() -> {
                    fragment.setCancelled(false)
                    fragment.loadHistory("1")
                }
                fragment.getCountdownMessageId() -> {
                    // 每秒减一，小于0时结束倒计时，否则刷新显示并在1秒后继续
                    fragment.setCountdown(fragment.getCountdown() - 1L)
                    // The check comes after the decrement, so zero is still shown for a full
                    // second. For example, starting from 3 it shows 2, 1 and 0, and the next tick
                    // reaches -1 and calls showBettingOverTip.
                    if (fragment.getCountdown() < 0L) {
                        fragment.showBettingOverTip()
                    } else {
                        fragment.updateCountdown(fragment.getCountdown())
                        // The tick re-posts itself every second. It stops only when the count goes
                        // below zero or onDestroy removes the pending message.
                        sendEmptyMessageDelayed(fragment.getCountdownMessageId(), 1000L)
                    }
                }
            }
        }
    }


    private var isLoading = false
    private var maxAmount = 0
    // 数据集合
    private var chooseLotteryList: List<ChatChooseLotteryResponse> = ArrayList()
    // 彩种信息
    private var lotteryId = ""
    /**
     * Holds the display name (cnname) of the current lottery, not an ID. It is shown as the title,
     * formatted into the betting-over toast and matched against the hoo-hey-how name in
     * buildProjects.
     */
    private var lotteryCode = ""
    /**
     * The group of the current lottery, taken from bean.lotterygroup in onLotteryClick. It keys
     * trustMethodMap, selects the counting rule in calculateBetCount and the zero-padding rule in
     * buildBetString. setChatGroupId writes searchText instead of this field.
     */
    private var chatGroupId = ""
    /**
     * The full issue number from the countdown response, stored through setPlayMethod. placeBet
     * sends it as lt_issue_start.
     */
    private var currentIssue = ""
    /**
     * The formatted period label of the newest draw seen. loadHistory compares a fresh "1"-count
     * result against it to tell whether the draw has moved on.
     */
    private var currentIssueText = ""
    /**
     * Starts as the common_bet string from initViews, is cleared on each lottery click and can be
     * set through setTotalAmount. buildSummaryText inserts it between the count and the amount.
     */
    private var betText = ""
    // 赔率列表
    private var oddsList = ArrayList<Double>()
    /**
     * loadPrizeRate replaces this with an empty Data before each request, so getMaxPrize and the
     * 合肖 odds read no dyprize from the previous method until the response arrives.
     */
    private var prizeRateData = GetPrizeRateResponse.Data()
    /**
     * A single instance is reused by setLotterySectionVisible. Each call clones the current
     * cl_hot_game constraints first, so no constraints carry over from an earlier call.
     */
    private val constraintSet = ConstraintSet()
    // 选号数据
    private val selectedNumbers: MutableMap<Int, HashSet<String>> = LinkedHashMap()
    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    /**
     * Resolved by buildBetList from trustMethodMap. It stays null until a method whose name has
     * settings is picked. buildBetString, calculateBetCount, buildProjects and placeBet read its
     * layouts and method_code.
     */
    private var selectedLabel: TrustGameMethodModel.Label? = null
    private val betLimit = 0x7B
    /**
     * Used only as the value of finishMessageId.
     */
    private val codeB = 0x1C8
    /**
     * Used only as the value of countdownMessageId.
     */
    private val codeC = 0x315
    private val codeD = 0x11D7
    /**
     * Delay before the poll message that placeBet posts when it submits, and posts again when a
     * response arrives with a null body or after the view is gone.
     */
    private val delayMillis = 5000L
    /** 下注时提交的昵称 */
    private var cachedTitle = ""
    /**
     * Filled by loadHotLiveGames with models whose isliveroomhot is "1", then sorted by sort in
     * descending order. Entry i feeds img_lottery_(i+1) and tv_lottery_(i+1), and
     * clearClickListener reads it at the same index.
     */
    private var lotteryModels: MutableList<LotteryModel> = ArrayList()
    /**
     * When true, loadChatGroupLotteries keeps the current lotteryCode instead of taking the
     * matched entry's name. Only the finish message clears it in the code shown.
     */
    private var isCancelled = false
    /**
     * The inputcodetime from the countdown response. showBettingOverTip waits this many seconds
     * before posting the refresh message that reloads the countdown.
     */
    private var countdownSeconds = 0
    private var limitAmount = 0L
    /**
     * While true, showLotteryNumber and showLotteryName leave their labels alone. loadCountDown
     * sets it when the remaining time is zero or less, and a lottery click or a switch back to the
     * lottery list clears it.
     */
    private var betEnabled = false
    /**
     * The keypad fragment that setupBetPanel places into frm_keybroad. It is given tv_bet_money as
     * its betText target.
     */
    private val parentFragment = BetKeypadFragment()
    /**
     * These three indexes record the previous lottery and method selection, so the click callbacks
     * can clear that item's "have" flag before they mark the new one.
     */
    private var currentAdapterPosition = 0
    private var currentMethodPosition = 0
    private var currentChildPosition = 0
    /**
     * The raw balance text from setBalanceText or an order response. onConfirmClickListener treats
     * an empty value as not enough money and otherwise compares it as a Double.
     */
    private var balance = ""
    /**
     * The amount built up from the chip buttons. amountListener caps it at 99999999. It is reset
     * to zero by onStart, the clear button, lottery and method clicks, and resetBetInput.
     */
    private var tmpMoney = BigDecimal(0.0)
    /** 下注时提交的房间号/直播 ID */
    private var searchText = ""
    // 玩法映射表
    private val groupMethodMap = HashMap<String, List<GroupLotteryMethodResponse>>()
    /**
     * Keyed by chatGroupId. requestMethods fills an entry from BettingConfig.resolveFaithMethods
     * only when it is missing, so each group is resolved once per dialog.
     */
    private val trustMethodMap = HashMap<String, List<TrustGameMethodModel>>()
    /**
     * The name of the picked play label. getPeriodId, getBetType, setPeriodId and setBetType all
     * use this field. It chooses the branch in buildProjects and prefixes the confirmation text.
     */
    private var betType = ""
    /** 需要按赔率拆单的玩法描述 */
    private val betTypeNames = arrayOf("平特肖","特肖","特码头尾数","平特尾数","色波")
    private var lotteryType = "" // method id
    /**
     * The grid rows from the last buildBetList. resetBetInput clears the "have" flag of every num
     * in these rows and shows them again.
     */
    private var betItems: List<ChatGroupLotteryInfoBean> = ArrayList()
    /**
     * selectarea.limitedNum of the picked label. onConfirmClickListener rejects a bet with fewer
     * picks unless this is 0 or -1. For example, with 3 and only 2 numbers picked, the not-correct
     * toast is shown.
     */
    private var groupIndex = 0
    // 倒计时秒数
    private var countdown = 0L
    /**
     * The cycle value from the countdown response, read as seconds. loadHistory multiplies it by
     * 1000 to get the delay before checking again for a new draw.
     */
    private var startTime: Long = 0
    private val initialCountdown: Long = 0

    // 投注结束提示后发送的消息 ID
    private val bettingOverTipHandlerID = 5

    // 倒计时结束后发送的消息 ID
    private val adddatatag = 7

    // Handler消息类型
    private val refreshMessageId = adddatatag
    private val finishMessageId = codeB
    /**
     * pollMessageId equals bettingOverTipHandlerID and refreshMessageId equals adddatatag. The two
     * posts in showBettingOverTip therefore land in the poll and refresh branches of
     * handleMessage.
     */
    private val pollMessageId = bettingOverTipHandlerID
    private val countdownMessageId = codeC

    /**
     * True from the moment the user confirms until setLotteryEnabled runs for the response. While
     * it is set, onConfirmClickListener returns at once, so the same picks cannot be submitted
     * twice.
     */
    private var isReady = false
    private var isDestroyed = false                   // 视图是否已销毁
    /**
     * updateMoneyText writes tv_money only while this is false.
     */
    private var isBetSuccess = false
    /**
     * While true, showHighestOdds keeps the text already shown. onLotteryClick sets it back to
     * false.
     */
    private var oddsLocked = false
    private var currentSelectedIndex = 0

    // 视图缓存
    private var viewCache: HashMap<Int, View?>? = null
    private var selectedText = ""
    private var gameText = ""

    // 关闭回调
    private var betCallback: BetCallback? = null

    /**
     * The three ignore methods have empty bodies; their arguments are discarded.
     */
    fun ignoreText(text: String) {
    }

    fun ignoreChatFlag(flag: Boolean) {
    }

    fun ignoreBalanceFlag(flag: Boolean) {
    }

    // 设置准备状态
    fun setReady(ready: Boolean) {
        this.isReady = ready
    }

    // 查找缓存视图
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cachedView = viewCache!![viewId]
        // A stored null counts as a miss, so an id the layout lacks is looked up again on every
        // call rather than staying cached as absent.
        if (cachedView == null) {
            // view is null before onCreateView and after onDestroyView. In that case nothing is
            // cached and null is returned.
            val contentView = view ?: return null
            val foundView = contentView.findViewById<View>(viewId)
            viewCache!![viewId] = foundView
            return foundView
        }
        return cachedView
    }

    // The fragment's root view, which the support library gives through getView.
    private fun requireView(): View = view!!

    // 清除视图缓存
    fun clearViewCache() {
        // Called from onDestroyView after the layout is released.
        viewCache?.clear()
    }

    // Getter/Setter方法
    fun getOddsList(): ArrayList<Double> = oddsList

    fun setCountdown(countdown: Long) {
        this.countdown = countdown
    }

    fun setCancelled(cancelled: Boolean) {
        this.isCancelled = cancelled
    }

    /**
     * Stores the issue from the countdown response into currentIssue. placeBet submits it as
     * lt_issue_start.
     */
    fun setPlayMethod(method: String) {
        this.currentIssue = method
    }

    /**
     * Returns lotteryId. loadChatGroupLotteries compares it with each entry's lotteryid to restore
     * the highlighted lottery.
     */
    fun getLotteryName(): String = lotteryId

    fun getCurrentMethodPosition(): Int = currentMethodPosition

    fun setCurrentMethodPosition(position: Int) {
        this.currentMethodPosition = position
    }

    fun getCurrentChildPosition(): Int = currentChildPosition

    fun setCurrentChildPosition(position: Int) {
        this.currentChildPosition = position
    }

    fun getCountdownSeconds(): Int = countdownSeconds

    fun setCountdownSeconds(seconds: Int) {
        this.countdownSeconds = seconds
    }

    fun getCurrentSelectedIndex(): Int = currentSelectedIndex

    fun setCurrentSelectedIndex(index: Int) {
        this.currentSelectedIndex = index
    }

    fun getChooseLotteryList(): List<ChatChooseLotteryResponse> = chooseLotteryList

    fun setChooseLotteryList(list: List<ChatChooseLotteryResponse>) {
        this.chooseLotteryList = list
    }

    fun getGroupMethodMap(): HashMap<String, List<GroupLotteryMethodResponse>> = groupMethodMap

    fun getTrustMethodMap(): HashMap<String, List<TrustGameMethodModel>> = trustMethodMap

    fun getSelectedNumbers(): MutableMap<Int, HashSet<String>> = selectedNumbers

    fun getSelectedIndex(): Int = groupIndex

    fun getChatGroupId(): String = chatGroupId

    /**
     * Writes selectedText, which getBetText returns; it does not touch betText.
     */
    fun setBetText(text: String) {
        this.selectedText = text
    }

    fun getFinishMessageId(): Int = finishMessageId

    fun getPollMessageId(): Int = pollMessageId

    fun getCountdownMessageId(): Int = countdownMessageId

    fun getStartTime(): Long = startTime

    /**
     * Returns betType. onConfirmClickListener uses it as the prefix of the confirmation content.
     */
    fun getPeriodId(): String = betType

    fun setPeriodId(id: String) {
        this.betType = id
    }

    fun getBetText(): String = selectedText

    fun getInitialCountdown(): Long = initialCountdown

    fun getLotteryCode(): String = lotteryCode

    fun setLotteryCode(code: String) {
        this.lotteryCode = code
    }

    fun getWinningText(): String = gameText

    fun getCountdown(): Long = countdown

    fun getRefreshMessageId(): Int = refreshMessageId

    /**
     * setLotteryId and setLotteryName both write lotteryId.
     */
    fun setLotteryId(id: String) {
        this.lotteryId = id
    }

    fun setLotteryName(name: String) {
        this.lotteryId = name
    }

    /**
     * Writes betText, the value shown between the count and the amount in buildSummaryText.
     */
    fun setTotalAmount(amount: String) {
        this.betText = amount
    }

    fun isCancelled(): Boolean = isCancelled

    fun isReady(): Boolean = isReady

    fun isDestroyed(): Boolean = isDestroyed

    /**
     * Writes searchText, which loadChatGroupLotteries sends as chatgroupid and placeBet sends as
     * roomNo and live_id. onActivityCreated sends the group request, so this has to be set before
     * the dialog is shown.
     */
    fun setChatGroupId(id: String) {
        this.searchText = id
    }

    /**
     * Also set from an order response in placeBet. The balance check in onConfirmClickListener
     * reads it.
     */
    fun setBalanceText(text: String) {
        this.balance = text
    }

    fun setStartTime(time: Long) {
        this.startTime = time
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext is lateinit and is only set here. onStart reads it, so onStart must not run before
        // attach.
        this.mContext = context
        AppInitializer.setAppContext(context)
    }

    fun getLotteryType(): String = lotteryType

    fun setMaxAmount(amount: Int) {
        this.maxAmount = amount
    }

    fun setLotteryType(type: String) {
        this.lotteryType = type
    }

    fun getBetType(): String = betType

    fun setBetType(type: String) {
        this.betType = type
    }

    fun getPrizeRate(): GetPrizeRateResponse.Data = prizeRateData

    fun setPrizeRate(data: GetPrizeRateResponse.Data) {
        this.prizeRateData = data
    }

    fun setBetCallback(callback: BetCallback?) {
        this.betCallback = callback
    }

    fun setAutoLoad(autoLoad: Boolean) {
        this.isLoading = autoLoad
    }

    /**
     * Stores cachedTitle, which placeBet submits as the nickname.
     */
    fun setLotteryGroupName(name: String) {
        this.cachedTitle = name
    }

    // A bet has been answered: the panel takes bets again, and a placed bet clears the picks.
    private fun setLotteryEnabled(placed: Boolean) {
        // Clearing isReady lets the bet button work again. resetBetInput clears the picks and the
        // amount only when placed is true, so a failed order keeps them for another try.
        setReady(false)
        resetBetInput(placed)
    }

    override fun onDestroy() {
        // Clears all four message types before super.onDestroy(), so no queued tick or poll runs against
        // this dialog afterwards.
        chatLotteryHandler.removeMessages(refreshMessageId)
        chatLotteryHandler.removeMessages(pollMessageId)
        chatLotteryHandler.removeMessages(finishMessageId)
        chatLotteryHandler.removeMessages(countdownMessageId)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // handleMessage checks this flag, so it is set before super.onDestroyView() runs.
        isDestroyed = true
        super.onDestroyView()
        // Runs after super.onDestroyView, so findCachedView cannot return a view from the old
        // layout if onCreateView builds a new one.
        clearViewCache()
    }

    // 加载余额
    fun loadBalance(showLoading: Boolean) {
        // Queries the balance with method "account_banks" and flag "balance". The same callback
        // object is given to createService and to enqueue.
        val request = GetBalanceRequest()
        request.method = "account_banks"
        request.data.setFlag("balance")
        val callback = BalanceCallback(this, showLoading, mContext, request, request.data.flag)
        val service = ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)
        // When createService returns null, no request is sent.
        service?.queryBalance(request)?.enqueue(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resets the flag set in onDestroyView, so handler messages and request callbacks act
        // again once a new view exists.
        isDestroyed = false
        return inflater.inflate(R.layout.fragment_chat_lottery_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters. initViews creates the adapter and the handler that every later step
        // uses, initAdapterListeners attaches callbacks to that adapter, initRecyclerView attaches
        // the adapter to the list, and only then do the requests and listener bindings run.
        initViews()
        initAdapterListeners()
        initRecyclerView()
        loadChatGroupLotteries(true)
        initData()
        loadBalance(false)
        setupBetPanel()
    }

    /**
     * Shapes the dialog window: full screen width, anchored to the bottom, no dimming behind it
     * and a transparent background.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog = this.dialog
        val window = dialog.window
        if (window != null) {
            // Index 0 of screenSize is the width in pixels, used as the window width.
            val screenSize = DensityUtil.screenSize(mContext)
            val params = window.attributes.apply {
                dimAmount = 0.0f
                width = screenSize[0]
            }
            window.apply {
                setGravity(Gravity.BOTTOM)
                setAttributes(params)
                setBackgroundDrawable(ColorDrawable(0))
            }
            // The hint follows the UI language, compared without case: "zh" gets
            // common_enter_amount and any other language gets lottery_additionalrecord_amount. The
            // amount checks elsewhere accept either hint as "no amount entered".
            val textView = findCachedView(R.id.tv_bet_money) as TextView
            val hintResId = if (UserManager.language.equals("zh", ignoreCase = true)) {
                R.string.common_enter_amount
            } else {
                R.string.lottery_additionalrecord_amount
            }
            textView.setText(LocaleStrings.getLocalizedString(hintResId))
            // Resets the total to zero each time onStart runs with a window.
            tmpMoney = BigDecimal(0.0)
        }
    }

    // 已添加时先移除，再重新显示
    override fun show(manager: FragmentManager?, tag: String?) {
        // If this fragment is already added, it is removed in a separate transaction first, so the
        // call to super.show adds it again under the new tag instead of adding it twice.
        if (isAdded && manager != null) {
            val transaction = manager.beginTransaction()
            if (transaction != null) {
                transaction.remove(this)
                transaction.commit()
            }
        }
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling. With no callback set, nothing else
        // happens.
        betCallback?.dismiss()
    }


    /**
     * Bound to tv_charge. It opens the recharge center from the dialog's context.
     */
    private val clickListener = View.OnClickListener {
        startActivity(
            Intent(
                mContext,
                RechargeCenterActivity::class.java
            )
        )
    }

    /**
     * Bound to bet_lottery_history and tv_more_history. It hides the keypad and shows the list.
     */
    private val historyListener = View.OnClickListener {
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.VISIBLE
        // A second tap while the history rows are showing switches back to the method list.
        // Otherwise the list is marked as history and loadHistory("50") replaces the rows when the
        // response arrives.
        if (chatGroupLotteryAdapter.selectedIndex == ChatGroupLotteryAdapter.ItemSixHistory) {
            refreshMethodButtons(false)
        } else {
            chatGroupLotteryAdapter.selectedIndex = ChatGroupLotteryAdapter.ItemSixHistory
            loadHistory("50")
        }
    }

    private val betClickListener = View.OnClickListener {
        refreshLotteryList()
    }

    /**
     * Shared by the six hot-game images and titles. The slot comes from the view's resource entry
     * name: img_lottery_3 or tv_lottery_3 splits into ["img" or "tv", "lottery", "3"], which gives
     * index 2.
     */
    private val clearClickListener = View.OnClickListener {
        val resources = this.resources
        val resourceName = resources.getResourceEntryName(it.id)
        val nameArray = resourceName.split('_')
        val num = nameArray[2]
        val index = num.toInt() - 1
        // Slots without a loaded hot game do nothing. loadLotteryImages fills at most
        // lotteryModels.size slots.
        if (index < lotteryModels.size) {
            // Nothing happens until the adapter has rows, for example before the chat group
            // request has answered.
            if (chatGroupLotteryAdapter.data.size <= 0) {
                return@OnClickListener
            }
            // If the lottery rows are showing, the method list of the current lotteryId is shown
            // instead.
            if (chatGroupLotteryAdapter.selectedIndex == ChatGroupLotteryAdapter.ItemOne) {
                refreshMethodButtons(false)
            } else {
                // Otherwise the lottery rows are rebuilt from chooseLotteryList. The view scrolls
                // back to the last picked lottery when that index still exists.
                val mutableList: MutableList<ChatGroupLotteryInfoBean> = mutableListOf()
                for (bean in getChooseLotteryList()) {
                    val item1 = ChatGroupLotteryInfoBean()
                    item1.setType(ChatGroupLotteryAdapter.ItemOne)
                    item1.setLotteryBean(bean)
                    mutableList.add(item1)
                }
                chatGroupLotteryAdapter.setNewData(mutableList)
                chatGroupLotteryAdapter.selectedIndex = ChatGroupLotteryAdapter.ItemOne
                if (currentAdapterPosition < chatGroupLotteryAdapter.data.size) {
                    linearLayoutManager.scrollToPositionWithOffset(currentAdapterPosition, 0)
                }
            }
            // Only the title and lotteryCode change here. lotteryId, the countdown and the methods
            // stay those of the current lottery.
            val name = lotteryModels[index].cnname
            setLotteryCode(name)
            showLotteryName(name)
        }
    }

    /**
     * Clears betEnabled so that the title and issue labels update again, shows the lottery-list
     * area and then opens the list. setLotterySectionVisible leaves rcv_lottery GONE, so
     * refreshLotteryList always takes its "show" branch here.
     */
    private val lotteryTypeListener = View.OnClickListener {
        betEnabled = false
        setLotterySectionVisible(true)
        refreshLotteryList()
    }

    /**
     * Bound to the four method buttons and "more". It hides the keypad and amount panels and
     * colors the tapped button with the theme color and the others with color_aaaaaa.
     */
    private val methodClickListener = View.OnClickListener { view ->
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.VISIBLE
        // Resolves the theme's attr_global color; outValue.data holds the resolved color int.
        val outValue = TypedValue()
        mContext.theme.resolveAttribute(R.attr.attr_global, outValue, true)
        (view as RadioButton).setTextColor(outValue.data)
        val getViewCount = requireView().findViewById<RadioGroup>(R.id.rg_method).childCount
        for (i in 0 until getViewCount) {
            val getChildView = requireView().findViewById<RadioGroup>(R.id.rg_method).getChildAt(i)
            val getView = getChildView as RadioButton
            if (getView != view) {
                getView.setTextColor(mContext.resources.getColor(R.color.color_aaaaaa))
            } else {
                // For a numbered button, the adapter's method rows are searched for a label whose
                // name equals the button text, and onLabelClick runs for it as if that label had
                // been tapped in the list.
                if (getView != requireView().findViewById<RadioButton>(R.id.rb_method_more)) {
                    isLoading = false
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).adapter =
                        chatGroupLotteryAdapter
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility =
                        View.VISIBLE
                    // The break stops only the label loop of the current row. Later rows are still
                    // searched, so each row that holds a label with that name fires onLabelClick
                    // once.
                    for (j in 0 until chatGroupLotteryAdapter.itemCount) {
                        if (chatGroupLotteryAdapter.getItem(j) != null) {
                            val item = chatGroupLotteryAdapter.getItem(j) as ChatGroupLotteryInfoBean
                            if (item.getMethodBean() != null) {
                                val item2 = chatGroupLotteryAdapter.getItem(j) as ChatGroupLotteryInfoBean
                                val labelList: List<GroupLotteryMethodResponse.LabelBean> = item2.getMethodBean().getLabel()
                                for (k in labelList.indices) {
                                    val item3 = chatGroupLotteryAdapter.getItem(j) as ChatGroupLotteryInfoBean?
                                    val labelBean = item3?.getMethodBean()?.getLabel()?.get(k)
                                    if (labelBean == null) {
                                        throw NullPointerException()
                                    } else if (labelBean.getName() == getView.text.toString()) {
                                        chatGroupLotteryAdapter.chatGroupMethodChildClickInterface.onLabelClick(
                                            j,
                                            k,
                                            labelBean
                                        )
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The "more" button shows the full method list from groupMethodMap through
                    // refreshMethodButtons(false).
                    isLoading = false
                    refreshMethodButtons(false)
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).adapter =
                        chatGroupLotteryAdapter
                    requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Bound to tv_bet_money and img_bet. It opens the chip panel in place of the list and keypad.
     */
    private val amountConfirmClickListener = View.OnClickListener {
        requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility =
            View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE
        // If the field holds a typed number rather than either hint, the chips start from that
        // number. For example, a typed 25 followed by the 10 chip gives 35.
        if (!requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString().equals(LocaleStrings.getLocalizedString(R.string.common_enter_amount), ignoreCase = true) && !requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString().equals(LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount), ignoreCase = true)) {
            tmpMoney = BigDecimal(requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString())
        }
    }

    /**
     * The chip value comes from the resource entry name: img_bet_500 leaves "500" after the prefix
     * is removed. Every view bound here therefore needs an id of the form img_bet_<number>.
     */
    private val amountListener = View.OnClickListener {
        val resources = mContext.resources
        val resourceName = resources.getResourceEntryName(it.id)
        val num =
            resourceName.replace("img_bet_", "", false)

        // BigDecimal keeps the sum exact. compareTo returning 1 means the sum is above the cap, so
        // 99999990 plus the 50 chip is stored as 99999999.
        var betMoney = tmpMoney.add(BigDecimal(num))
        tmpMoney = betMoney
        if (tmpMoney.compareTo(BigDecimal(99999999)) == 1) {
            tmpMoney = BigDecimal(99999999)
        }

        requireView().findViewById<TextView>(R.id.tv_bet_money)!!.text = tmpMoney.toString()
        requireView().findViewById<TextView>(R.id.tv_bet_money)
            .setTextColor(Color.WHITE)
    }

    /**
     * Bound to img_bet_custom. It swaps the chip panel for the keypad fragment, which writes
     * straight into tv_bet_money.
     */
    private val customAmountListener = View.OnClickListener {
        requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.VISIBLE
    }

    /**
     * Puts back the common_enter_amount hint, zeroes tmpMoney and greys the text, so the amount
     * checks read the field as empty again.
     */
    private val clearAmountClickListener = View.OnClickListener {
        requireView().findViewById<TextView>(R.id.tv_bet_money)!!.text =
            getString(R.string.common_enter_amount)
        tmpMoney = BigDecimal(0.0)

        requireView().findViewById<TextView>(R.id.tv_bet_money)
            .setTextColor(mContext.resources.getColor(R.color.color_666666))
    }

    /**
     * The checks run in this order: bet already in flight, at least one number picked, an amount
     * entered, the minimum pick count, and balance against amount times bet count. Only then is a
     * confirmation dialog shown, and placeBet runs only from its secondary button.
     */
    private val onConfirmClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // isReady is true while an order is pending, so repeated taps are ignored until
            // setLotteryEnabled clears it.
            if (isReady()) return
            val amount =
                requireView().findViewById<TextView>(R.id.tv_bet_money).text.toString()
            // Adds up the picks in all columns; two in column 0 and one in column 1 give 3.
            var total = 0
            for (set in getSelectedNumbers().values) {
                total += set.size
            }
            // With no picks, the toast joins the live_choose text and getWinningText.
            if (total == 0) {
                ToastUtils2.show3("${LocaleStrings.getLocalizedString(R.string.live_choose)}${getWinningText()}")
                return
            }
            // An empty field or either hint string counts as no amount and falls through to the
            // enter-amount toast.
            if (!amount.isNullOrEmpty() && !amount.equals(
                    mContext.resources.getString(R.string.common_enter_amount),
                    ignoreCase = true)
                && !amount.equals(LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount),
                ignoreCase = true)) {
                // groupIndex is limitedNum; 0 and -1 turn the check off. With limitedNum 2 and one
                // pick the bet is refused.
                if (getSelectedIndex() != 0 && getSelectedIndex() != -1 && total < getSelectedIndex()) {
                    ToastUtils2.show3(
                        String.format(
                            LocaleStrings.getLocalizedString(R.string.common_not_correct),
                            "${getWinningText()}"
                        )
                    )
                    return
                }
                // This holds the bet count from calculateBetCount, not a time.
                val remainingTime = computeStakeAmount()
                // amount.toInt() requires the field to hold a whole number. For example, an amount
                // of 10 with 6 bets gives a total of 60, which is compared with the balance.
                val totalBet = amount.toInt() * remainingTime
                // An empty balance counts as not enough, and the recharge prompt opens instead of
                // the confirmation.
                if (balance.isNullOrEmpty() || totalBet > balance.toDouble()) {
                    showRechargeDialog(LocaleStrings.getLocalizedString(R.string.lottery_betting_go_recharge))
                    return
                }
                val confirmDialog = ConfirmDialog2(mContext)
                confirmDialog.titleText = LocaleStrings.getLocalizedString(R.string.betting_detail).toString()
                val projectList = buildProjects(amount)
                // Shows the first project's codes: & becomes a comma, trailing | are trimmed, runs
                // of | collapse to one and a leading | is removed. For example, "1&2||3|" becomes
                // "1,2|3", prefixed with the play name and a colon.
                confirmDialog.contentText = "${getPeriodId()}:${projectList[0].codes.replace("&", ",").trimEnd('|').replace(Regex("\\|{2,}"), "|").replace(Regex("^\\|"), "")}"
                // buildSummaryText returns null only with zero picks, which the checks above have
                // already ruled out.
                confirmDialog.betContent = buildSummaryText()
                confirmDialog.listener = object : ClickListener {
                    override fun onSecondaryClick(v: View) {
                        confirmDialog.dismiss()
                        // isReady is set before the request is sent and is cleared by
                        // setLotteryEnabled when a response or an error arrives.
                        setReady(true)
                        placeBet(amount)
                    }

                    // Cancelling only closes the confirmation; the picks and amount stay.
                    override fun onPrimaryClick(v: View) {
                        confirmDialog.dismiss()
                    }
                }
                confirmDialog.show()
            } else {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_enter_amount))
            }
        }
    }


    /**
     * 构建投注列表。
     * 根据选中的玩法方式，解析选号区域和限号规则，生成页面展示所需的投注数据。
     */
    private fun buildBetList() {
        // Searches the labels of every trust method for chatGroupId and takes the last one named
        // betType. When nothing matches, selectedLabel is null, a no-settings toast is shown and
        // the grid keeps its previous rows.
        selectedLabel = trustMethodMap[chatGroupId]?.flatMap { it.label }?.lastOrNull { it.name == betType }

        if (selectedLabel == null) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_betting_no_settings))
            return
        }

        val list = mutableListOf<ChatGroupLotteryInfoBean>()

        // Only the first layout's numTextStyle decides the row type for all rows: 8 gives
        // ItemFourShaizi rows, any other value gives ItemThreeDan rows. layout2 must contain at
        // least one entry.
        val layoutStyle = selectedLabel!!.selectarea.layout2[0].numTextStyle
        val isMultiRow = layoutStyle == 8

        // The same maximum pick count is copied onto every row.
        val maxEach = selectedLabel!!.selectarea.selectTotalMaximumNumber
        // limitedNum becomes the minimum total pick count that onConfirmClickListener enforces.
        groupIndex = selectedLabel!!.selectarea.limitedNum


        selectedLabel!!.selectarea.layout2.forEach { layout ->
            val item = ChatGroupLotteryInfoBean()
            item.type = if (isMultiRow) ChatGroupLotteryAdapter.ItemFourShaizi else ChatGroupLotteryAdapter.ItemThreeDan
            // num_area is split on "|" into one NumBean per number, so "1|2|3" gives three cells
            // with have at its default.
            val tempList = layout.num_area.split("|").map { TrustGameMethodModel.NumBean(num = it) }
            layout.numList = ArrayList(tempList)
            layout.selectMaximumNumber = maxEach
            item.playContentBean = layout
            list.add(item)
        }
        betItems = list
        // ItemThreeDan is set as the adapter's selected index even when the rows are
        // ItemFourShaizi. resetBetInput accepts either value when it refreshes the grid.
        chatGroupLotteryAdapter.selectedIndex = ChatGroupLotteryAdapter.ItemThreeDan
        chatGroupLotteryAdapter.setNewData(betItems)
    }

    /**
     * 根据当前投注字符串计算结果；彩种 6 时需附带玩法代码。
     */
    private fun calculateBetCount(): Long {
        // Group "6" counts through the method-code calculator using selectedLabel's method_code,
        // or "" when there is none. All other groups count the string alone.
        val betString = buildBetString()
        return if (chatGroupId == "6") {
            BetNumCalculator.calculateByMethodCode(betString, selectedLabel?.method_code ?: "")
        } else {
            BetNumCalculator.countBetItems(betString)
        }
    }

    private fun refreshBetAdapter() {
        chatGroupLotteryAdapter.setNewData(betItems)
        chatGroupLotteryAdapter.selectedIndex = ChatGroupLotteryAdapter.ItemThreeDan
    }

    /**
     * 构建完整的投注字符串。
     * 根据当前选号状态和彩种代码，拼接标准投注号码格式。
     */
    private fun buildBetString(): String {
        // Builds a string with "&" between numbers in a column and "|" between columns. Example:
        // num_area "1|2|3", picks {"3","1"} in column 0 and nothing in column 1 give "1&3&", then
        // "1&3", then "1&3|", then "1&3||", and finally "1&3|".
        val stringBuffer = StringBuilder()

        // Whether zero-padding may apply is read from the first layout only and applied to every
        // column.
        val isTensCarry = selectedLabel?.selectarea?.layout2?.get(0)?.more_than_ten == true

        // Columns with no picks still pass through here and get their "|" separator, so column
        // positions stay aligned in the output.
        selectedLabel?.selectarea?.layout2?.forEachIndexed { index, layout ->
            val columnSelectedNums = selectedNumbers[index]
            if (!columnSelectedNums.isNullOrEmpty()) {
                // Picks are matched by the display value in num_area, and the output follows
                // num_area order rather than the order of clicks.
                val selectedList = ArrayList(columnSelectedNums)
                val numAreaOriginal = layout.num_area.split("|")
                val realNumList = if (layout.real_num.isNullOrEmpty()) emptyList() else layout.real_num.split("|")
                // A first entry that is not a number gives -1, which turns padding off for this
                // column.
                val firstNumValue = numAreaOriginal.first().toIntOrNull() ?: -1
                // Padding applies only when the flag is set, the column's first number is 10 or
                // more and the group is one of those listed. For example, in group "3" with
                // num_area starting at "10", a value of 5 is sent as "05".
                val isTensCarryLayout = isTensCarry &&
                        firstNumValue >= 10 &&
                        (chatGroupId == "2" || chatGroupId == "2" || chatGroupId == "3" ||
                                chatGroupId == "4" || chatGroupId == "6" || chatGroupId == "10" || chatGroupId == "11")

                // When real_num is present, the value at the same index is sent instead of the
                // display value. real_num therefore needs at least as many entries as num_area.
                for (i in numAreaOriginal.indices) {
                    val numOriginalVal = numAreaOriginal[i]
                    if (selectedList.contains(numOriginalVal)) {
                        val currentBetVal = if (realNumList.isEmpty()) numOriginalVal else realNumList[i]
                        // Only values from 1 to 9 are padded. Values of 10 or more, and values
                        // that are not numbers, are sent unchanged.
                        if (isTensCarryLayout) {
                            val betNumIntVal = currentBetVal.toIntOrNull() ?: -1
                            if (betNumIntVal in 1..9) {
                                stringBuffer.append("0$currentBetVal").append("&")
                            } else {
                                stringBuffer.append(currentBetVal).append("&")
                            }
                        } else {
                            stringBuffer.append(currentBetVal).append("&")
                        }
                    }
                }

                // Drops the "&" after this column's last number. For method code LHCTWS it stays,
                // and no "|" is added, so the numbers of all columns run together separated by
                // "&".
                if (stringBuffer.length > 1) {
                    if (selectedLabel?.method_code != "LHCTWS") stringBuffer.deleteCharAt(stringBuffer.length - 1)
                }
            }
            if (selectedLabel?.method_code != "LHCTWS") stringBuffer.append("|")
        }
        // Removes the final separator. With no label or no layouts the buffer is empty here, and
        // deleteCharAt throws StringIndexOutOfBoundsException.
        stringBuffer.deleteCharAt(stringBuffer.length - 1)
        return stringBuffer.toString()
    }


    /**
     * Loads the hot-game shortcuts, then binds the lottery, method and bet-panel listeners. The
     * hot-game request is asynchronous, so the listeners are bound before its result arrives.
     */
    private fun initData() {

        loadHotLiveGames()

        bindLotteryListeners()

        bindMethodClickListeners()

        bindBetButtons()
    }

    /**
     * 加载热门直播投注游戏。
     * 调用远程接口获取热门投注游戏列表，刷新投注入口展示。
     */
    private fun loadHotLiveGames() {

        // Cleared first, so a repeated load replaces the shortcuts instead of appending to them.
        lotteryModels.clear()

        // Uses the common http ApiCallback, not the lottery ApiCallback that the other requests
        // use. Results arrive as string info and errors as an okgo response.
        val callBack = object : com.zendenix.common.http.ApiCallback() {
            override fun handleResult(code: Int, msg: String, info: Array<String>) {

                // An empty info array returns without a toast and leaves the shortcut slots empty.
                if (ApiRequestBuilder.getInstance().isEmpty(info)) {
                    return
                } else {
                    try {

                        // info[0] is parsed as a JSON array and then parsed again into
                        // LotteryModel objects. Any parse failure is caught below and shown as the
                        // game-list-error toast.
                        val dataArray = JSON.parseArray(info[0])
                        val hotModels = JSON.parseArray(dataArray.toString(), LotteryModel::class.java)
                        // A null or empty model list is reported as an error. A non-empty list in
                        // which no model is marked hot is not reported.
                        if (hotModels != null && hotModels.size > 0) {

                            // Only models whose isliveroomhot equals "1" become shortcuts.
                            hotModels.forEach { tmpData ->
                                if (tmpData.isliveroomhot.equals("1")) {
                                    lotteryModels.add(tmpData)
                                }
                            }
                            // Runs even when the filter kept nothing; then the limit is zero and
                            // no slot is filled.
                            loadLotteryImages()

                        } else {
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_game_list_error))
                        }
                    } catch (e: Exception) {
                        DebugLog.log(Log.getStackTraceString(e))
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_game_list_error))
                    }
                }

            }

            override fun onError(response: com.lzy.okgo.model.Response<JsonBean>) {
                super.onError(response)

                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_game_list_error))
            }
        }

        // The method name is passed twice, and the same callback is given both to build the
        // request and to execute it.
        ApiRequestBuilder.getInstance().post(
            "home.getHotLiveGame", "home.getHotLiveGame", true, callBack
        )?.execute(callBack)

    }


    /**
     * 初始化界面视图。
     * 创建投注适配器、设置布局管理器，并根据屏幕尺寸动态计算选号列的间距。
     */
    private fun initViews() {

        // The adapter and the handler are created first, because every later init step and
        // onDestroy use them.
        chatGroupLotteryAdapter = ChatGroupLotteryAdapter(ArrayList())
        // onDestroy uses this lateinit handler without a check, so initViews must have run before
        // the fragment is destroyed.
        chatLotteryHandler = ChatLotteryHandler(this)

        betText = getString(R.string.common_bet)
        requireView().findViewById<TextView>(R.id.tv_more).text =
            getString(R.string.live_more) + getString(R.string.lottery_dialog_down_arrow)

        linearLayoutManager = LinearLayoutManager(mContext)

        // Index 0 of measure is the screen width in pixels.
        val screenWidth = DensityUtil.measure(mContext)[0]


        val marginH = DensityUtil.dp(20f)
        val colWidth = DensityUtil.dp(40f)
        val colPadding = DensityUtil.dp(3f)


        // Width left after two column widths and two groups of three columns with four paddings
        // each. With width 361 and dp giving 40 and 3, the result is 361 − 80 − 132 × 2 = 17.
        val singleColLarge = screenWidth - 2 * colWidth - (4 * colPadding + 3 * colWidth) * 2
        // Space between columns in a three-group layout, split over two gaps. With width 361,
        // margin 20, column 40 and padding 3, the result is (361 − 40 − 89 × 3) / 2 = 27.
        val singleColSmall = (screenWidth - 2 * marginH - (3 * colPadding + 2 * colWidth) * 3) / 2


        // The adapter receives both spacings; which one it uses is decided in the adapter.
        chatGroupLotteryAdapter.spaceLarge = singleColLarge
        chatGroupLotteryAdapter.spaceSmall = singleColSmall
    }


    // Hooks up the adapter's lottery, method and number click callbacks
    private fun initAdapterListeners() {
        (findCachedView(R.id.bet_lottery_history) as BettingAllView).showBigAndSmall = false
        // Lottery row taps arrive here, and selectLotteryByName calls the same method. Every
        // switch of lottery resets the countdown, history, method, odds, amount and pick state.
        chatGroupLotteryAdapter.chatGroupLotteryChildClickInterface =
            object : ChatGroupLotteryAdapter.ChatGroupLotteryChildClickInterface {
                // The old lottery's flag is cleared through currentAdapterPosition/currentSelectedIndex before they are
                // overwritten, so only one lottery item stays marked "1".
                override fun onLotteryClick(
                    outerPosition: Int,
                    innerPosition: Int,
                    bean: ChatChooseLotteryResponse.LotteryInfoBean
                ) {
                    // Clears the flag on the entry at the previous positions before marking the
                    // new entry, so the list shows one highlighted lottery. Both saved positions
                    // must still be valid indexes into the current data.
                    chatGroupLotteryAdapter.data[currentAdapterPosition].lotteryBean.lottery_info[currentSelectedIndex].have =
                        "0"
                    chatGroupLotteryAdapter.selectedIndex = currentAdapterPosition
                    chatGroupLotteryAdapter.data[outerPosition].lotteryBean.lottery_info[innerPosition].have =
                        "1"
                    chatGroupLotteryAdapter.selectedIndex = outerPosition
                    currentAdapterPosition = outerPosition
                    currentSelectedIndex = innerPosition
                    // Hides the lottery list area and shows the bet area.
                    setLotterySectionVisible(false)
                    // This runs while lotteryId still names the previous lottery, so that
                    // lottery's method labels are reset before lotteryId changes.
                    groupMethodMap[lotteryId]?.forEach { trustModel ->
                        trustModel.label.forEach { label ->
                            label.have = "0"
                        }
                    }
                    // From here on requests and maps use the new lottery's group and ID.
                    chatGroupId = bean.lotterygroup
                    lotteryId = bean.lotteryid
                    chatGroupLotteryAdapter.currentLabel = lotteryId
                    chatGroupLotteryAdapter.currentType = chatGroupId
                    // Cleared so the title and issue labels update for the new lottery until the
                    // countdown response arrives.
                    betEnabled = false
                    // Passing true stops the old countdown, shows 00:00:00 and resets the issue
                    // label to "0" until the new countdown arrives.
                    loadCountDown(true)
                    loadHistory("1")
                    // The title is set from the tapped entry's cnname, not from the hot-game list.
                    lotteryCode = bean.cnname
                    showLotteryName(lotteryCode)
                    // A failed icon load is only logged; selection continues.
                    try {
                        ImageLoader2.loadUrl(
                            mContext,
                            bean.icon_url,
                            findCachedView(R.id.img_lottery_type) as ImageView
                        )
                    } catch (e: Exception) {
                        Log.e("这是测试", "拿不到圖而已")
                    }
                    // Method positions and betType are reset, so the label highlight restarts at
                    // the first row and no play name stays from the previous lottery.
                    currentMethodPosition = 0
                    currentChildPosition = 0
                    betType = ""
                    chatGroupLotteryAdapter.currentPlayName = betType
                    // Removes any pending finish check, so no history reload of the previous
                    // lottery runs.
                    chatLotteryHandler.removeMessages(finishMessageId)
                    // Clears oddsLocked and the odds list, so the highest-odds label can show "--"
                    // and later odds for this lottery.
                    oddsLocked = false
                    oddsList.clear()
                    chatGroupLotteryAdapter.totalNumMap.clear()
                    chatGroupLotteryAdapter.selectedCount = 0
                    showHighestOdds("--")
                    (findCachedView(R.id.tv_bet_money) as TextView).text =
                        context?.resources?.getString(
                            if (UserManager.language.equals("zh")) R.string.common_enter_amount
                            else R.string.lottery_additionalrecord_amount
                        )
                    // Resets the chip sum together with the hint text. The next chip tap starts
                    // from zero.
                    tmpMoney = BigDecimal(0.0)
                    betText = ""
                    // Clears the picks along with the adapter's counters above, so the bet count
                    // restarts at zero for the new lottery.
                    selectedNumbers.clear()
                    updateMoneyText()
                    // With methods cached for lotteryId, this shows the method buttons and taps
                    // rb_method_1. Otherwise it requests the methods, and the response calls this
                    // again once the cache is filled.
                    refreshMethodButtons(true)
                }
            }
        // Method label taps arrive here, and methodClickListener forwards to it. A new label
        // reloads the odds, clears the picks and rebuilds the grid.
        chatGroupLotteryAdapter.chatGroupMethodChildClickInterface =
            object : ChatGroupLotteryAdapter.ChatGroupMethodChildClickInterface {
                override fun onLabelClick(
                    outerPosition: Int,
                    innerPosition: Int,
                    bean: GroupLotteryMethodResponse.LabelBean
                ) {
                    // Same flag swap as onLotteryClick, using the method row and label positions.
                    // The previous positions must still index a method row in the adapter data.
                    chatGroupLotteryAdapter.data[currentMethodPosition].methodBean.label[currentChildPosition].have =
                        "0"
                    chatGroupLotteryAdapter.selectedIndex = currentMethodPosition
                    chatGroupLotteryAdapter.data[outerPosition].methodBean.label[innerPosition].have =
                        "1"
                    chatGroupLotteryAdapter.selectedIndex = outerPosition
                    currentMethodPosition = outerPosition
                    currentChildPosition = innerPosition
                    // methodid is what buildProjects sends and what DataCache keys the odds by;
                    // the name is what the buildProjects and odds branches compare against.
                    lotteryType = bean.methodid
                    betType = bean.name
                    chatGroupLotteryAdapter.currentPlayName = betType
                    // Asynchronous. The grid below is built before the odds arrive, and
                    // prizeRateData stays empty until then.
                    loadPrizeRate()
                    // Picks from the previous method are dropped before buildBetList shows the new
                    // grid.
                    selectedNumbers.clear()
                    chatGroupLotteryAdapter.totalNumMap.clear()
                    chatGroupLotteryAdapter.selectedCount = 0
                    oddsList.clear()
                    showHighestOdds("--")
                    tmpMoney = BigDecimal(0.0)
                    // Resolves selectedLabel for the new betType. Without settings it shows a
                    // toast and the old grid stays.
                    buildBetList()
                    updateMoneyText()
                    // A new layout manager and adapter are attached, so the list starts fresh with
                    // the grid rows.
                    linearLayoutManager = LinearLayoutManager(mContext)
                    (findCachedView(R.id.rcv_lottery) as RecyclerView)
                        .setLayoutManager(linearLayoutManager)
                    (findCachedView(R.id.rcv_lottery) as RecyclerView)
                        .setAdapter(chatGroupLotteryAdapter)
                    // Removes any pending finish check when the method changes.
                    chatLotteryHandler.removeMessages(finishMessageId)
                    // Colors the button whose text equals the new play name, or "more" when none
                    // does.
                    updateMethodColors(betType)
                }
            }
        // Called when the user toggles a number. It returns the column's updated pick set to the
        // adapter.
        chatGroupLotteryAdapter.chatGroupMethodContentClickInterface =
            object : ChatGroupLotteryAdapter.ChatGroupMethodContentClickInterface {
                override fun onNumClick(
                    outerPosition: Int,
                    innerPosition: Int,
                    bean: TrustGameMethodModel.NumBean
                ): HashSet<String> {
                    // A column's set is created the first time a number in it is tapped.
                    var set = selectedNumbers[outerPosition]
                    if (set == null) {
                        set = HashSet<String>()
                        selectedNumbers.put(outerPosition, set)
                    }
                    // The adapter has already toggled have, so "1" means the number was just
                    // picked and anything else means it was just unpicked.
                    val currentSelect = bean.have == "1"
                    // The odds for the column and position come from getMaxPrize, which returns
                    // 0.0 until prize data has loaded.
                    val currentOdds = getMaxPrize(outerPosition, innerPosition)
                    if (currentSelect) {
                        set?.add(bean.num)
                        oddsList.add(currentOdds)
                    } else {
                        set?.remove(bean.num)
                        // remove drops one equal value, so two picks with the same odds leave one
                        // entry after one unpick.
                        oddsList.remove(currentOdds)
                    }
                    // The adapter's count is the total across all columns.
                    chatGroupLotteryAdapter.selectedCount = selectedNumbers.values.sumOf { it.size }
                    // The 合肖 plays take their odds from the prize table row for the number of selected items
                    if ("合肖中合肖不中".contains(betType) && prizeRateData.dyprize != null && set.size > 0 && prizeRateData.dyprize.size >= set.size) {
                        // The row is chosen by how many numbers are picked: 3 picks read
                        // dyprize[2]. The prize of the last entry whose point is 0.0 is shown
                        // halved, so a prize of 4.0 shows as 2.0. An empty betType also takes this
                        // branch, since every string contains "".
                        var value = 0.0
                        for (prize in prizeRateData.dyprize[set.size - 1].prize) {
                            if (prize.point == 0.0) {
                                value = prize.prize
                            }
                        }
                        showHighestOdds((value / 2).toString())
                    } else {
                        // Otherwise the largest odds among the picks is shown; an empty list or
                        // only zeros show "--".
                        var value = 0.0
                        for (odds in oddsList) {
                            if (odds > value) {
                                value = odds
                            }
                        }
                        val text = if (value == 0.0) "--" else "$value"
                        showHighestOdds(text)
                    }
                    // The set was created above if it was missing, so the !! cannot fail.
                    return selectedNumbers[outerPosition]!!
                }

            }
    }


    /**
     * Hides cl_hot_game until loadChatGroupLotteries shows it on success. It then puts the keypad
     * into frm_keybroad with tv_bet_money as its output.
     */
    private fun setupBetPanel() {
        val hotGame: ConstraintLayout = cl_hot_game
        hotGame.visibility = View.GONE
        val betMoney: TextView = tv_bet_money
        // The keypad writes typed digits into this TextView, which the amount checks and
        // amountConfirmClickListener read.
        parentFragment.betText = betMoney
        val transaction = childFragmentManager.beginTransaction()
        // replace means a repeated call swaps in the same keypad instead of stacking it.
        transaction.replace(R.id.frm_keybroad, parentFragment)
        transaction.commit()
    }


    private fun loadPrizeRate() {
        val request = GetPrizeRateRequest()
        request.method = "play_cqssc-xy"
        request.data.methodid = lotteryType
        // Shows "--" and clears the stored odds before the request, so odds from the previous
        // method are not shown while waiting.
        showHighestOdds("--")

        prizeRateData = GetPrizeRateResponse.Data()
        chatGroupLotteryAdapter.currentPrizeResponse = prizeRateData
        // The callback is built with the host activity, while the other requests use mContext.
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
                if (isDestroyed())
                    return
                if (response.data == null)
                    return
                try {
                    // Odds gathered from picks made before this response are dropped.
                    getOddsList().clear()
                    setPrizeRate(response.data!!)
                    // dyprize is cached per lottery type in DataCache, so other screens can read
                    // it by the same key.
                    DataCache.getInstance().dyprizeMap[getLotteryType()] = response.data!!.dyprize
                    // The adapter gets the new prize data and is refreshed and re-attached, so the
                    // cells can show the odds.
                    chatGroupLotteryAdapter.currentPrizeResponse = response.data!!
                    chatGroupLotteryAdapter.notifyDataSetChanged()
                    rcv_lottery.adapter = chatGroupLotteryAdapter
                } catch (e: Exception) {
                    DebugLog.log(Log.getStackTraceString(e))
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_get_setting_error))
                }
            }

            // Network failures and server errors both end in a toast; prizeRateData stays the
            // empty Data set above.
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
                ToastUtils2.show3(msg)
            }
        }
        // A null service means no request, and the odds stay at "--".
        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
        service?.queryPrizeRate(request)?.enqueue(callback)
    }

    /**
     * Binds the bet panel controls: recharge, submit, opening the chip panel, clearing the amount,
     * the history toggle and the chips.
     */
    private fun bindBetButtons() {
        tv_charge.setOnClickListener(clickListener)
        tv_bet.setOnClickListener(onConfirmClickListener)
        tv_bet_money.setOnClickListener(amountConfirmClickListener)
        // The amount text and the bet icon share one listener, so either opens the chip panel.
        img_bet.setOnClickListener(amountConfirmClickListener)
        img_delete_bet.setOnClickListener(clearAmountClickListener)
        // The history view and its "more" label share the toggle, so either switches between
        // history rows and method rows.
        bet_lottery_history.setOnClickListener(historyListener)
        tv_more_history.setOnClickListener(historyListener)

        // Each chip id must keep its img_bet_<number> form, because amountListener reads the value
        // from the entry name.
        img_bet_10.setOnClickListener(amountListener)
        img_bet_50.setOnClickListener(amountListener)
        img_bet_100.setOnClickListener(amountListener)
        img_bet_500.setOnClickListener(amountListener)
        img_bet_1000.setOnClickListener(amountListener)
        img_bet_3000.setOnClickListener(amountListener)
        img_bet_5000.setOnClickListener(amountListener)
        // The custom chip has its own listener, so its non-numeric name is never parsed as an
        // amount.
        img_bet_custom.setOnClickListener(customAmountListener)
    }

    /**
     * Returns the styled summary line "total N bets, text, amount X", or null with zero picks
     * after refreshing the balance text. Only the count and the money are colored.
     */
    private fun buildSummaryText(): Spannable? {
        // Count total bet lines and numbers
        val totalCount = selectedNumbers.values.sumOf { it.size }
        var money2 = 0
        // With zero picks it returns null after refreshing the balance text.
        if (totalCount == 0) {
            updateMoneyText()
            return null
        }
        // An empty field or either hint gives an amount of 0; otherwise the field must parse as an
        // Int.
        if (tv_bet_money.text.toString().isNotEmpty() && !tv_bet_money.text.toString().equals(
                        LocaleStrings.getLocalizedString(R.string.common_enter_amount),
                        true) &&
                !tv_bet_money.text.toString().equals(
                        LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount),
                        true)
        ) {
            money2 = tv_bet_money.text.toString().toInt()
        }
        // The count comes from the same calculation that the balance check and placeBet use, so
        // the numbers shown agree with what is submitted.
        val money1: Long = computeStakeAmount()
        // The total is amount times count, so 10 with 6 bets gives "60".
        val betMoney = (money2 * money1).toString()
        val myStr1 = money1.toString()
        val myStr2 = betText
        // The layout is live_total, count, common_zhu, ",", withdrawal_total2, betText, amount
        // label, total and currency. The span offsets below depend on this exact order.
        val myStr = LocaleStrings.getLocalizedString(R.string.live_total) + myStr1 + LocaleStrings.getLocalizedString(R.string.common_zhu) + "," +
                LocaleStrings.getLocalizedString(R.string.withdrawal_total2) + myStr2 + LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount) + betMoney + LocaleStrings.getLocalizedString(R.string.common_dollar)

        val spannable: Spannable = SpannableString(myStr)

        val typedValue = TypedValue()
        context!!.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
        // 注数与金额用主题色标出
        val startIndex: Int = LocaleStrings.getLocalizedString(R.string.live_total).length
        // The first colored span covers just the count digits, starting after the live_total text.
        val endIndex: Int = startIndex + myStr1.length
        spannable.setSpan(ForegroundColorSpan(typedValue.data), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The second span starts after everything before the total: the count, common_zhu, the
        // comma (the +1), withdrawal_total2, betText and the amount label. It covers only the
        // total.
        val startIndex2 = endIndex + LocaleStrings.getLocalizedString(R.string.common_zhu).length + 1 + LocaleStrings.getLocalizedString(R.string.withdrawal_total2).length + myStr2.length + LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount).length
        val endIndex2: Int = startIndex2 + betMoney.length
        spannable.setSpan(ForegroundColorSpan(typedValue.data), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    /**
     * Binds the six hot-game shortcuts and the controls that open the lottery list.
     */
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


        // tv_more toggles the lottery list open and closed.
        tv_more.setOnClickListener(betClickListener)
        // The reset icon, the lottery icon and the lottery name all return to the lottery list
        // area.
        img_reset_type.setOnClickListener(lotteryTypeListener)
        img_lottery_type.setOnClickListener(lotteryTypeListener)
        tv_lottery_name.setOnClickListener(lotteryTypeListener)
    }

    /**
     * Fills the six shortcut slots with the hot games sorted by sort, highest first. Slots beyond
     * the list size keep their layout content.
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
            // The sort uses sort!!.toInt(), so a null or non-numeric sort throws. The catch then
            // logs the error and no slot is filled.
            lotteryModels.let {
                if (it.size > 1) {
                    it.sortWith(object : Comparator<LotteryModel> {
                        override fun compare(o1: LotteryModel, o2: LotteryModel): Int {
                            // Comparing o2 with o1 puts the higher sort first; sorts 3, 9 and 5
                            // are ordered 9, 5, 3.
                            return Integer.compare(o2.sort!!.toInt(), o1.sort!!.toInt())
                        }
                    })
                }
            }
            // limit was taken before sorting, but the size does not change, so 8 models fill 6
            // slots and 4 models fill 4.
            for (i in 0 until limit) {
                val model: LotteryModel = lotteryModels.get(i)

                ImageLoader2.loadUrl(context, model.icon_url, imgList.get(i))
                textList.get(i).text = model.cnname
            }
        } catch (e: Exception) {
            // Image or text failures are only logged; the dialog keeps working without the
            // shortcuts.
            DebugLog.log("初始化失败")
            DebugLog.log(Log.getStackTraceString(e))
        }
    }

    // =================== dialogs ===================


    private fun computeStakeAmount(): Long {
        // The balance check, the summary, the project nums and the order totals all go through
        // here, so they use one count.
        return calculateBetCount()
    }

    /**
     * view!! requires the layout to exist; this is reached from onActivityCreated.
     */
    private fun bindMethodClickListeners() {
        view!!.findViewById<RadioButton>(R.id.rb_method_1).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_2).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_3).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_4).setOnClickListener(methodClickListener)
        view!!.findViewById<RadioButton>(R.id.rb_method_more).setOnClickListener(methodClickListener)
    }

    /**
     * Writes the formatted balance into tv_money. Format errors or a missing view are logged and
     * the text is left as it was.
     */
    fun updateMoneyText() {
        try {
            val showAmount = MoneyUtils.formatAmount(balance)
            // While isBetSuccess is true the label is left unchanged.
            if (!isBetSuccess) {
                view!!.findViewById<TextView>(R.id.tv_money).text = showAmount.toString()
            }
        } catch (exception: Exception) {
            DebugLog.log(Log.getStackTraceString(exception))
        }
    }

    /**
     * Toggles on rcv_lottery's visibility. When it is hidden, the list opens with a new layout
     * manager. When it is shown, the view collapses back to the hot-game group and the adapter is
     * set to method rows.
     */
    private fun refreshLotteryList() {
        val rcvLottery = view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
        // Opening turns off change animations, so rows updated in place, such as highlight flags,
        // do not cross-fade.
        if (rcvLottery.visibility == View.GONE) {
            view!!.findViewById<TextView>(R.id.tv_more).text = getString(R.string.lottery_dialog_less)
            view!!.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.cl_hot_game_group).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.VISIBLE

            // A new manager is attached each time the list opens, so it starts at the top.
            linearLayoutManager = LinearLayoutManager(mContext)
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                .setLayoutManager(linearLayoutManager)
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                .setAdapter(chatGroupLotteryAdapter)
            (view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                .itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        } else {
            // Closing switches the adapter to method rows even though the list is hidden.
            chatGroupLotteryAdapter.selectedIndex = ChatGroupLotteryAdapter.ItemTwo
            view!!.findViewById<TextView>(R.id.tv_more).text = getString(R.string.live_more) + getString(R.string.lottery_dialog_down_arrow)
            view!!.findViewById<ConstraintLayout>(R.id.cl_hot_game_group).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }
    }

    /**
     * Attaches the first layout manager and the adapter. initAdapterListeners has already set the
     * callbacks.
     */
    private fun initRecyclerView() {
        linearLayoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
            .setLayoutManager(linearLayoutManager)
        view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
            .setAdapter(chatGroupLotteryAdapter)
    }

    /**
     * Finds the lottery entry whose cnname equals name and selects it through onLotteryClick, as
     * if it had been tapped.
     */
    private fun selectLotteryByName(name: String) {
        var isFind = false
        // The scan stops at the first null row or the first row without a lotteryBean, so rows
        // after a method or history row are not searched.
        for (typeIndex in 0 until chatGroupLotteryAdapter.data.size) {
            if (chatGroupLotteryAdapter.data[typeIndex] == null) {
                break
            }
            if (chatGroupLotteryAdapter.data[typeIndex].lotteryBean == null) {
                break
            }
            val lotteryBean = chatGroupLotteryAdapter.data[typeIndex].lotteryBean
            for (index in 0 until lotteryBean.lottery_info.size) {
                if (chatGroupLotteryAdapter.data[typeIndex].lotteryBean.lottery_info[index].cnname.equals(name)) {
                    // 记录lotteryId
                    lotteryId = chatGroupLotteryAdapter.data[typeIndex].lotteryBean.lottery_info[index].lotteryid
                    // lotteryId is set to the match before this call, so the label reset in
                    // onLotteryClick clears the flags of the matched lottery's cached methods.
                    chatGroupLotteryAdapter.chatGroupLotteryChildClickInterface.onLotteryClick(typeIndex, index,
                        chatGroupLotteryAdapter.data[typeIndex].lotteryBean.lottery_info[index])
                    isFind = true
                    break
                }
            }
            // Only the first match is selected.
            if (isFind) {
                break
            }
        }

    }

    /**
     * showBettingOverTip: 显示投注结束提示
     */
    private fun showBettingOverTip() {
        // 使用 getString 获取国际化字符串
        val betterFinishNotificationText = LocaleStrings.getLocalizedString(R.string.lottery_betting_over).format(lotteryCode)

        // lottery_betting_over is formatted with lotteryCode, the display name.
        ToastUtils2.show3(betterFinishNotificationText)

        // After half a second the poll branch loads the latest draw, which starts the finish
        // checks if it has not changed.
        chatLotteryHandler.sendEmptyMessageDelayed(bettingOverTipHandlerID, 500)
        // After countdownSeconds the refresh branch reloads the countdown for the next issue; for
        // example 30 gives 30000 ms.
        chatLotteryHandler.sendEmptyMessageDelayed(adddatatag, countdownSeconds * 1000L)
    }

    /**
     * Colors the method buttons by the play name: a match gets the theme color and the others get
     * color_aaaaaa.
     */
    private fun updateMethodColors(checkedMethod: String) {
        // 获取主题色
        val value = TypedValue()
        mContext.theme.resolveAttribute(R.attr.attr_global, value, true)
        var isAnyItemChecked = false
        // 遍历玩法单选组的所有子元素
        for (i in 0 until view!!.findViewById<RadioGroup>(R.id.rg_method).getChildCount()) {
            val childView = view!!.findViewById<RadioGroup>(R.id.rg_method).getChildAt(i)
            // Matching is on the visible text, so the four buttons carry label names set by
            // refreshMethodButtons.
            if ((childView as RadioButton).text.toString().equals(checkedMethod)) {
                // 选中的玩法字体颜色设为主题色
                childView.setTextColor(value.data)
                isAnyItemChecked = true
            } else {
                // 未选中的玩法字体颜色设为 color_aaaaaa
                childView.setTextColor(mContext.resources.getColor(R.color.color_aaaaaa))
            }
        }

        // When no button shows the current play, "more" takes the theme color, because that play
        // is reachable only from the list.
        if (!isAnyItemChecked) {
            view!!.findViewById<RadioButton>(R.id.rb_method_more).setTextColor(value.data)
        }
    }



    // 清空已选号码与金额，投注面板回到开奖列表
    private fun resetBetInput(needRestObj: Boolean) {
        // With false nothing changes, so a failed order keeps its picks and amount.
        if (needRestObj) {
            // Here only "en" gets lottery_additionalrecord_amount and every other language gets
            // common_enter_amount. The amount checks accept either hint.
            tv_bet_money.text = LocaleStrings.getLocalizedString(if (UserManager.language.equals("en")) R.string.lottery_additionalrecord_amount else R.string.common_enter_amount)
            rcv_lottery.visibility = View.VISIBLE
            // INVISIBLE hides the panels but keeps their layout space, unlike the GONE used
            // elsewhere.
            cl_select_bet.visibility = View.INVISIBLE
            frm_keybroad.visibility = View.INVISIBLE
            tmpMoney = BigDecimal(0.0)
            oddsList.clear()
            selectedNumbers.clear()
            chatGroupLotteryAdapter.selectedCount = 0
            showHighestOdds("--")
            // Each grid cell's have flag is cleared, so the grid shows no picks once it is
            // redrawn.
            betItems.forEach { bean: ChatGroupLotteryInfoBean ->
                bean.playContentBean.numList.forEach { num ->
                    num.have = "0"
                }
            }
            // The grid rows are shown again only if a grid type is showing, so a lottery, method
            // or history list is not replaced by them.
            if (chatGroupLotteryAdapter.selectedIndex == ChatGroupLotteryAdapter.ItemThreeDan
                    || chatGroupLotteryAdapter.selectedIndex == ChatGroupLotteryAdapter.ItemFourShaizi
                    || chatGroupLotteryAdapter.selectedIndex == ChatGroupLotteryAdapter.ItemFiveXX) {
                chatGroupLotteryAdapter.setNewData(betItems)
            }
            // Refreshes tv_money from the balance that placeBet has just stored.
            updateMoneyText()
        }
    }



    /**
     * count is "1" for the latest draw and "50" for the history list. The latest draw always
     * updates the header, and "50" also replaces the adapter rows with history rows.
     */
    private fun loadHistory(count: String) {
        val request = GetLotteryHistoryRequest()
        request.method = "history_code"
        // count is passed as a string; the callback compares it to "1" and "50" to pick the
        // behavior.
        request.data.issuecount = count
        request.data.lotteryid = lotteryId
        val callback = object : ApiCallback<GetLotteryHistoryResponse>(mContext, request, request.data.flag) {
            override fun onSuccess(response: GetLotteryHistoryResponse?) {
                // A null response, a null data field or a destroyed view ends the callback with no
                // update.
                if (response == null || isDestroyed || response.data == null) return
                try {
                    val history = response.data
                    val codeList = history.bonuscode
                    // An empty draw list leaves the header and the finish check as they were.
                    if (codeList == null || codeList.isEmpty()) return
                    // The first code is taken as the newest draw; its shortissue is formatted into
                    // the same label as currentIssueText.
                    val shortissue = LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2, response.data.bonuscode[0].shortissue)
                    // An unchanged label on a single-draw load means the draw has not come out.
                    // The finish message then checks again after startTime seconds, so with a
                    // cycle of 5 it checks every 5000 ms until the label changes.
                    if (count == "1" && shortissue == currentIssueText) {
                        // 返回的最新一期仍是当前期，说明仍在等待开奖
                        chatLotteryHandler.sendEmptyMessageDelayed(finishMessageId, startTime * 1000)
                    } else {
                        // A new label is stored, so the next single-draw load is compared with it.
                        currentIssueText = shortissue
                    }
                    //设置赛车、时时彩等在投注框上方显示上一期开奖
                    bet_lottery_history.showLotteryHistory(chatGroupId, lotteryId, codeList[0].wei, codeList[0].ex_data, codeList[0].lhc_sx_wei)
                    // Only the 50-draw load rebuilds the rows, tagging each code as ItemSixHistory
                    // for the current group and lottery.
                    if (count == "50") {
                        //更新投注框下方的开奖记录
                        chatGroupLotteryAdapter.currentType = chatGroupId
                        chatGroupLotteryAdapter.currentLabel = lotteryId
                        val mapper: MutableList<ChatGroupLotteryInfoBean> = ArrayList()
                        for (code in codeList) {
                            val taskBean = ChatGroupLotteryInfoBean()
                            taskBean.type = ChatGroupLotteryAdapter.ItemSixHistory
                            taskBean.codeBean = code
                            mapper.add(taskBean)
                        }
                        chatGroupLotteryAdapter.setNewData(mapper)
                    }
                } catch (e: Exception) {
                    DebugLog.log(Log.getStackTraceString(e))
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_get_history_error))
                }
            }

            // Server and network errors are ignored without a toast; the header keeps its last
            // draw.
            override fun onServerError(response: Response<GetLotteryHistoryResponse>?, code: Int, errMsg: String?) {}
            override fun onError(e: Throwable?) {}
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryLotteryHistory(request)?.enqueue(callback)
    }


    // 查询当前期的倒计时，有剩余时间时每秒刷新
    private fun loadCountDown(isUnKnow: Boolean) {
        // Asks for the current issue's countdown for lotteryId. On success it stores the timing
        // fields and starts the one-second tick if time is left.
        val request = GetCountDownTimeRequest()
        request.method = "play_cqssc-xy"
        request.data.lotteryid = lotteryId
        //更新UI
        updateCountdown(0)
        // Showing zero and removing the pending tick first stops an earlier lottery's countdown
        // while the new one loads.
        chatLotteryHandler.removeMessages(countdownMessageId)
        // true also resets the issue label to "0", unless betEnabled holds the label.
        if(isUnKnow) {
            showLotteryNumber("0")
        }

        val callback = object : ApiCallback<GetCountDownTimeResponse>(mContext, request, request.data.flag) {
            override fun onSuccess(response: GetCountDownTimeResponse?) {
                if (response == null || isDestroyed || response.data == null) return
                try {
                    // inputcodetime becomes the delay used by showBettingOverTip. A non-numeric
                    // value throws here and the error toast shows.
                    setCountdownSeconds(response.data.inputcodetime.toInt())
                    // startTime is updated only when cycle is present; otherwise the previous
                    // value stays.
                    response.data.cycle?.let { setStartTime(it.toLong()) }
                    setPlayMethod(response.data.issue)
                    showLotteryNumber(response.data.shortissue)
                    // time is in seconds. updateCountdown formats it, and the handler subtracts
                    // one every second.
                    setCountdown(response.data.time)
                    // With time left, the tick is restarted after removing any duplicate, so only
                    // one chain runs. For example, 125 shows 00:02:05 and counts down.
                    if (countdown > 0) {
                        updateCountdown(countdown)
                        chatLotteryHandler.removeMessages(countdownMessageId)
                        chatLotteryHandler.sendEmptyMessageDelayed(countdownMessageId, 1000L)
                    } else {
                        // With no time left, betEnabled is set, which stops further updates to the
                        // title and issue labels.
                        betEnabled = true
                    }
                } catch (e: Exception) {
                    DebugLog.log(Log.getStackTraceString(e))
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_history_setting_error))
                }
            }

            // Server and network errors leave 00:00:00 and no tick.
            override fun onServerError(response: Response<GetCountDownTimeResponse>, code: Int, errorMsg: String) {}
            override fun onError(t: Throwable) {}
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryCountDownTime(request)?.enqueue(callback)
    }
    /**
     * Builds the list of projects from the current betType and betString.
     * Returns a list of PostBetOrderRequest.Project ready for API submission.
     */
    private fun buildProjects(bet: String): MutableList<PostBetOrderRequest.Project> {
        // Builds the project list for betType. The branches match localized strings, so the result
        // depends on the language in use. Every project gets lotteryType, mode 1, betType as desc,
        // bet as times, and the label's type when methods are cached.
        val projects = mutableListOf<PostBetOrderRequest.Project>()
        // Branches: long and 2-dice split pairs into single projects; guess-color makes one
        // project per value; short, each-triple and hoo-hey-how triple take the first character of
        // each value; everything else sends the whole bet string.
        when (betType) {
            LocaleStrings.getLocalizedString(R.string.lottery_betting_long),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_2_dice) -> {
                // One project per "&" piece. Each project counts as one bet whose money is the
                // stake.
                buildBetString().split("&").forEach {
                    projects.add(PostBetOrderRequest.Project().apply {
                        val body = it.toList()
                        // The piece's first two characters are joined with "&", so "34" gives
                        // "3&4". A piece shorter than two characters throws.
                        this.codes = "${body[0]}&${body[1]}"
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1 // fixed mode
                        this.desc = betType
                        this.nums = 1
                        // bet must parse as both a Double and an Int, so it has to be a whole
                        // number.
                        this.money = bet.toDouble()
                        this.point = "0"
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        if (!methods.isNullOrEmpty()) {
                            // type is read at the saved method and label positions, which must be
                            // valid for the cached method list.
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                }
            }

            LocaleStrings.getLocalizedString(R.string.lottery_guess_color) -> {
                // Each "&" piece is sent unchanged as its own one-bet project.
                buildBetString().split("&").forEach {
                    projects.add(PostBetOrderRequest.Project().apply {
                        this.codes = it
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1
                        this.desc = betType
                        this.nums = 1
                        this.money = bet.toDouble()
                        this.point = "0"
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        if (!methods.isNullOrEmpty()) {
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                }
            }

            LocaleStrings.getLocalizedString(R.string.lottery_betting_short),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_each_triple) -> {
                // One project for all pieces, built from each piece's first character: "111&222"
                // gives "1&2". A piece that is empty throws.
                val betCodes = buildBetString().split("&")
                val tem = StringBuilder()
                // Pieces come from the whole bet string, so any "|" separators stay inside them.
                betCodes.forEach { tem.append(it[0]).append("&") }
                projects.add(PostBetOrderRequest.Project().apply {
                    this.codes = tem.substring(0, tem.length - 1)
                    this.curtimes = System.currentTimeMillis()
                    this.methodid = lotteryType
                    this.mode = 1
                    this.desc = betType
                    // nums is the calculated bet count and money is that count times the stake, so
                    // 4 bets at 10 give 40.0.
                    this.nums = computeStakeAmount()
                    // Multi-bet projects charge nums times the stake, while the pair and color
                    // branches charge the stake once per piece.
                    this.money = (this.nums * bet.toInt()).toDouble()
                    this.point = "0"
                    this.times = bet.toInt()
                    val methods = groupMethodMap[lotteryId]
                    if (!methods.isNullOrEmpty()) {
                        this.type = methods[currentMethodPosition].label[currentChildPosition].type
                    }
                })
            }

            LocaleStrings.getLocalizedString(R.string.lottery_betting_triple) -> {
                // The triple play of a lottery whose name contains the hoo-hey-how string is built
                // like the short branch. Other triple plays send the whole bet string.
                if (lotteryCode.contains(LocaleStrings.getLocalizedString(R.string.lottery_hoo_hey_how))) {
                    val betCodes = buildBetString().split("&")
                    val tem = StringBuilder()
                    betCodes.forEach { tem.append(it[0]).append("&") }
                    projects.add(PostBetOrderRequest.Project().apply {
                        this.codes = tem.substring(0, tem.length - 1)
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1
                        this.desc = betType
                        this.nums = computeStakeAmount()
                        this.money = (this.nums * bet.toInt()).toDouble()
                        this.point = "0"
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        if (!methods.isNullOrEmpty()) {
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                } else {
                    // Sends the whole bet string as one project with the calculated count.
                    projects.add(PostBetOrderRequest.Project().apply {
                        val speCodeList = listOf("LHCLW2", "LHCLW3", "LHCLW4")
                        val tem = buildBetString()
                        // For method codes LHCLW2, LHCLW3 and LHCLW4 every "尾" is removed from the
                        // codes before sending.
                        val codeStr = if (selectedLabel?.method_code in speCodeList) {
                            tem.replace("尾", "")
                        } else {
                            tem
                        }
                        this.codes = codeStr
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1
                        this.desc = betType
                        this.nums = computeStakeAmount()
                        this.money = (this.nums * bet.toInt()).toDouble()

                        // Only 特码A sends a nonzero point, read from the odds that loadPrizeRate
                        // cached for lotteryType.
                        if ("特码A" == betType) {
                            val dataMap =
                                DataCache.getInstance().dyprizeMap
                            val prizeList = dataMap[lotteryType]
                            if ((prizeList?.size ?: 0) > 0) {
                                // Takes the last entry of the first prize row whose point is
                                // positive. Points 0.0, 0.05 and 0.1 give "0.1"; an empty or
                                // missing row gives "0".
                                val point = prizeList?.get(0)?.prize?.lastOrNull {
                                    it.point > 0
                                }?.point ?: 0.0
                                this.point = point.toString()
                            } else {
                                this.point = "0"
                            }
                        } else {
                            this.point = "0"
                        }
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        if (!methods.isNullOrEmpty()) {
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                }
            }

            else -> {
                // The default branch builds the same single project as the non-hoo-hey-how triple
                // branch, including the "尾" stripping and the 特码A point.
                projects.add(PostBetOrderRequest.Project().apply {
                    val speCodeList = listOf("LHCLW2", "LHCLW3", "LHCLW4")
                    val codeStr = buildBetString().run {
                        if (selectedLabel?.method_code in speCodeList) {
                            this.replace("尾", "")
                        } else {
                            this
                        }
                    }
                    this.codes = codeStr
                    this.curtimes = System.currentTimeMillis()
                    this.methodid = lotteryType
                    this.mode = 1
                    this.desc = betType
                    this.nums = computeStakeAmount()
                    this.money = (this.nums * bet.toInt()).toDouble()
                    if ("特码A" == betType) {
                        val dataMap =
                            DataCache.getInstance().dyprizeMap
                        val prizeList = dataMap[lotteryType]
                        if ((prizeList?.size ?: 0) > 0) {
                            val point = prizeList?.get(0)?.prize?.lastOrNull { it.point > 0 }?.point ?: 0.0
                            this.point = point.toString()
                        } else {
                            this.point = "0"
                        }
                    } else {
                        this.point = "0"
                    }
                    this.times = bet.toInt()
                    val methods = groupMethodMap[lotteryId]
                    if (!methods.isNullOrEmpty()) {
                        this.type = methods[currentMethodPosition].label[currentChildPosition].type
                    }
                })
            }
        }
        // The list may be empty only if the bet string split yields no pieces; each branch adds at
        // least one project otherwise.
        return projects
    }

    // 请求群组玩法列表,成功后更新当前玩法
    private fun requestMethods(refreshView: Boolean) {

        // Asks for the chat methods of lotteryId. The response fills groupMethodMap and, once per
        // group, trustMethodMap, and picks the current play.
        val request = GroupLotteryMethodRequest()
        request.method = "play_cqssc-xy"
        request.data.flag = "chat_methods"
        request.data.lotteryid = lotteryId
        // type 2 and iscellphone "1" are sent as fixed request values.
        request.data.type = 2
        request.data.iscellphone = "1"
        val callback = object : ApiCallback<GroupLotteryMethodResponse>(mContext, request, request.data.flag) {
            /*
             *  判断是否取得数据,有数据时,刷新界面UI交互响应
             *
             */
            override fun onSuccess(response: GroupLotteryMethodResponse?) {
                response?.let {
                    if (isDestroyed) return
                    val data: List<GroupLotteryMethodResponse>? = it.data
                    // An empty method list hides the method buttons and the list, so nothing can
                    // be picked for this lottery.
                    if (data == null || data.isEmpty()) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                        val rgMethod = view!!.findViewById<RadioGroup>(R.id.rg_method)
                        rgMethod.visibility = View.GONE
                        val rcvLottery = view!!.findViewById<RecyclerView>(R.id.rcv_lottery)
                        rcvLottery.visibility = View.GONE
                    } else {
                        try {
                            // Cached under lotteryId. refreshMethodButtons then finds the entry,
                            // so its call at the end of this callback does not request again.
                            groupMethodMap[lotteryId] = data
                            // The trust methods behind the number grid are resolved once per group
                            // and reused for every lottery in it.
                            if (trustMethodMap[chatGroupId] == null) {
                                val faithMethods = BettingConfig.instance.resolveFaithMethods(chatGroupId)
                                trustMethodMap[chatGroupId] = faithMethods
                            }
                            var label: GroupLotteryMethodResponse.LabelBean? = null
                            var containsLabel = false
                            // Looks for a label named like the current betType. The break leaves
                            // only the inner loop, so later groups are still searched, each match
                            // gets have "1" and the last match wins.
                            for (dtas in data) {
                                for (labelBean in dtas.label) {
                                    if (betType == labelBean.name) {
                                        containsLabel = true
                                        labelBean.have = "1"
                                        label = labelBean
                                        break
                                    }
                                }
                            }
                            // A match keeps the current play and takes its methodid.
                            if (containsLabel) {
                                label!!
                                lotteryType = label.methodid
                            } else {
                                // Otherwise the first label of the first group becomes the current
                                // play; that group must have at least one label.
                                lotteryType = data[0].label[0].methodid
                                betType = data[0].label[0].name
                                chatGroupLotteryAdapter.currentPlayName = betType
                            }
                            // Every caller shown passes false, so the rows are bound through
                            // refreshMethodButtons instead.
                            if (refreshView) { //有数据 刷新界面
                                bindLotteryMethods(data, false)
                            }
                            // Shows the method buttons and taps rb_method_1, which leads to
                            // onLabelClick for that label.
                            refreshMethodButtons(true)
                        } catch (e: Exception) {
                            DebugLog.log(Log.getStackTraceString(e))
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                        }

                    }
                }
            }

            // Network failures show a toast; server errors show the server's message.
            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onServerError(response: Response<GroupLotteryMethodResponse>?, code: Int, errorMsg: String) {
                ToastUtils2.show3(errorMsg)
            }
        }
        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)

        if (service != null) {
            val call: Call<GroupLotteryMethodResponse>? = service.queryGroupLotteryMethod(request)
            call?.enqueue(callback)
        }
    }

    /**
     * 提交彩票投注。
     *
     * 对 [betTypeNames] 中列出的玩法，会根据赔率把号码拆分为多个子项目
     * （相同赔率的号码合并为一组）。
     */
    private fun placeBet(lt_sel_times: String) {
        // Builds and sends the order. Header fields come from the dialog's state, and the projects
        // from buildProjects are split by odds for the plays listed in betTypeNames.
        val placeBetOrderRequest = com.zendenix.luckylottery.data.request.PostBetOrderRequest()
        placeBetOrderRequest.method = "play_cqssc-xy"
        placeBetOrderRequest.data.lotteryid = this.lotteryId
        placeBetOrderRequest.data.lt_issue_start = this.currentIssue
        placeBetOrderRequest.data.lt_sel_dyprize = "0|0"
        placeBetOrderRequest.data.lt_sel_modes = "1"
        placeBetOrderRequest.data.lt_sel_times = lt_sel_times
        placeBetOrderRequest.data.nickname = this.cachedTitle
        placeBetOrderRequest.data.roomNo = this.searchText
        placeBetOrderRequest.data.live_id = this.searchText
        // The total count and money are computed from the whole selection before any project is
        // split.
        placeBetOrderRequest.data.lt_total_nums = computeStakeAmount()
        // Total money is count times the stake: 6 bets at "10" give 60.0.
        placeBetOrderRequest.data.lt_total_money =
            (placeBetOrderRequest.data.lt_total_nums * lt_sel_times.toInt()).toDouble()

        // buildProjects is called a second time here; the confirmation dialog used its own earlier
        // result.
        val projects = buildProjects(lt_sel_times)
        val list = ArrayList<PostBetOrderRequest.Project>()
        for (project in projects) {
            // Without prize data the projects are sent as built.
            val dyPrizeList = prizeRateData.dyprize
            val groupedByOdds = HashMap<Double, ArrayList<PostBetOrderRequest.Project>>()

            // Projects are passed through when no prize data has loaded, since there are no odds
            // to split by.
            if (dyPrizeList == null) {
                list.add(project)
                continue
            }

            // 仅对 betTypeNames 中的玩法按赔率拆单
            if (this.betTypeNames.contains(project.desc)) {
                // Each code is looked up in the first layout's num_area (layout, not layout2) to
                // find its odds row.
                for (code in project.codes.split("&")) {
                    var index = selectedLabel!!.selectarea.layout[0]
                        .num_area.split("|").indexOf(code)
                    // 头尾数_特码头尾数 需要按位置映射赔率索引
                    if (project.desc == "头尾数_特码头尾数") {
                        // For this play the raw position in num_area is remapped through
                        // BettingConfig.numberPositions; an unmapped position falls back to odds
                        // index 0.
                        index = BettingConfig.numberPositions[index] ?: 0
                    }
                    // An odds row past the end of dyprize stops the whole order. It logs, clears
                    // isReady and returns before anything is sent, so the user can confirm again.
                    if (index > dyPrizeList.size - 1) {
                        DebugLog.log("赔率获取异常")
                        setReady(false)
                        return
                    }
                    // Rows with several prize entries use the first entry with point 0.0, or 0.0
                    // when there is none. A single-entry row uses that entry.
                    var odds = if (dyPrizeList[index].prize.size > 1) {
                        // 多档奖金时取 point 为 0 的档位
                        dyPrizeList[index].prize.firstOrNull { it.point == 0.0 }?.prize ?: 0.0
                    } else {
                        dyPrizeList[index].prize[0].prize
                    }
                    // Each code becomes a one-bet clone charged one stake, grouped by its odds
                    // value.
                    val forOne = project.clone()
                    forOne.codes = code
                    forOne.nums = 1
                    forOne.money = forOne.times.toDouble()

                    // The first code with a given odds value starts a group; later codes join it.
                    if (groupedByOdds[odds] == null) {
                        groupedByOdds[odds] = ArrayList<PostBetOrderRequest.Project>().apply {
                            add(forOne)
                        }
                    } else {
                        groupedByOdds[odds]?.add(forOne)
                    }
                }

                // 合并同赔率的号码为一组
                for (projectGroup in groupedByOdds.values) {
                    // Each group is merged into one project. For example, codes A and B at 2.0 and
                    // C at 3.0 give "A&B" with nums 2 and "C" with nums 1, each charged nums times
                    // the stake. HashMap order decides the order of the groups.
                    val project = project.clone()
                    project.nums = projectGroup.size.toLong()
                    project.money = projectGroup.size * project.times.toDouble()
                    project.codes = buildString {
                        for (i in projectGroup.indices) {
                            append(projectGroup[i].codes)
                            if (i != projectGroup.size - 1)
                                append("&")
                        }
                    }
                    list.add(project)
                }
            } else {
                list.add(project)
            }
        }
        placeBetOrderRequest.data.lt_project = list
        val flag = placeBetOrderRequest.data.flag
        // 提交前先安排延迟消息
        chatLotteryHandler.sendEmptyMessageDelayed(this.pollMessageId, delayMillis)
        object : ApiCallback<PostBetOrderResponse>(this.mContext, placeBetOrderRequest, flag) {
            override fun onSuccess(responseBody: PostBetOrderResponse?) {
                // A null body or a destroyed dialog schedules the message again. A null data field
                // re-enables betting and returns without rescheduling.
                if (responseBody != null && !this@LotteryBetDialog.isDestroyed()) {
                    // A response with no data field clears isReady and keeps the picks, like a
                    // failure.
                    val orderData = responseBody.data ?: run {
                        setLotteryEnabled(false)
                        return
                    }
                    // The order response carries the new balance, which becomes the stored balance
                    // and appears in the success toast.
                    this@LotteryBetDialog.setBalanceText(orderData.money)
                    // 显示投注成功提示，包含账户余额
                    ToastUtils2.show3("${LocaleStrings.getLocalizedString(R.string.common_bet)} ${LocaleStrings.getLocalizedString(R.string.common_success)}," +
                        "${LocaleStrings.getLocalizedString(R.string.live_balance)}：${orderData.money}")
                    // A placed bet clears the picks, odds and amount, and shows the grid again.
                    setLotteryEnabled(true)
                    return
                }
                // A null body, or a view destroyed before the answer, posts the poll once more.
                // isReady is not cleared on this path.
                this@LotteryBetDialog.chatLotteryHandler.sendEmptyMessageDelayed(
                    this@LotteryBetDialog.pollMessageId,
                    this@LotteryBetDialog.delayMillis
                )
            }

            // A network failure clears isReady and keeps the picks and amount.
            override fun onError(t: Throwable) {
                setLotteryEnabled(false)
            }

            // A server error also keeps the picks. A message containing the insufficient-balance
            // text opens the recharge prompt; any other message is shown as a toast.
            override fun onServerError(response: Response<PostBetOrderResponse>, errorCode: Int, errorMsg: String) {
                setLotteryEnabled(false)
                if (errorMsg.contains(LocaleStrings.getLocalizedString(R.string.lottery_betting_insufficient))) {
                    // 余额不足时提示去充值
                    showRechargeDialog(LocaleStrings.getLocalizedString(R.string.lottery_betting_go_recharge))
                } else {
                    ToastUtils2.show3(errorMsg)
                }
            }
        }.apply {
            // The callback builds its own service inside apply and enqueues itself; a null service
            // sends nothing and isReady stays set.
            val service = ApiManager.getInstance().createService(
                LotteryService::class.java, false,
                placeBetOrderRequest, placeBetOrderRequest.data.flag, this
            )
            service?.postBetOrder(placeBetOrderRequest)?.enqueue(this)
        }
    }

	/**
	 * 加载聊天群彩种
	 */
	private fun loadChatGroupLotteries(h: Boolean) {

		// Asks for the chat group's lotteries using searchText. It keeps only offered entries,
		// restores the highlight of lotteryId and shows them as lottery rows.
		val request = CreateGroupRequest()
		request.method = "chat_group"
		request.data.flag = "lottery_group"
		// searchText must be set through setChatGroupId before the dialog is shown.
		request.data.chatgroupid = searchText

		val callback = object : ApiCallback<ChatChooseLotteryResponse>(mContext, request, request.data.flag) {

			override fun onSuccess(response: ChatChooseLotteryResponse?) {

				// A null or empty list returns before the view is checked, so the hot-game area
				// stays hidden.
				if (response == null || response.data.isNullOrEmpty()) return

				if (isDestroyed) return

				try {
					// 只保留 have 为 "1" 的彩种，并把它们的 have 改为 "0"
					val webList = response.data as List<ChatChooseLotteryResponse>
					// Keeps the entries whose have is "1" and resets their flag to "0", then drops
					// groups left empty. A group with flags "1", "0", "1" keeps two entries, both
					// "0".
					val processedList = webList
							.mapNotNull { chooseLottery ->
								val filteredInfo = chooseLottery.lottery_info
										.filter { it.have == "1" }
										.map { info ->
											info.apply { this.have = "0" }
										}

								// lottery_info of the response objects is replaced in place with
								// the filtered list.
								chooseLottery.lottery_info = filteredInfo
								if (chooseLottery.lottery_info.isNotEmpty()) chooseLottery else null
							}


					// 设置聊天群彩种列表
					setChooseLotteryList(processedList)

					// 设置当前选中项（如果有匹配的）
					var oldLottery: ChatChooseLotteryResponse.LotteryInfoBean = ChatChooseLotteryResponse.LotteryInfoBean()
					// The break leaves only the inner loop, so if lotteryId appears in several
					// groups each is marked and oldLottery is the last one.
					var hasChooseLottery = false
					// Marks the entry of the current lotteryId so the list opens with it
					// highlighted.
					processedList.forEach { chooseLottery ->
						for (lottery in chooseLottery.lottery_info) {
							if (lottery.lotteryid == getLotteryName()) {
								hasChooseLottery = true
								lottery.have = "1"
								oldLottery = lottery
								break
							}
						}
					}


					// The name is taken only when a match exists and isCancelled is false.
					// Otherwise lotteryCode keeps its earlier value.
					if (hasChooseLottery && !isCancelled) {
						// 更新UI显示
						setLotteryCode(oldLottery.cnname)
					}

					// 更新状态和界面
					showLotteryName(getLotteryCode())
					// The adapter gets the current group and ID for drawing the rows.
					chatGroupLotteryAdapter.currentType = chatGroupId
					chatGroupLotteryAdapter.currentLabel = getLotteryName()
					// 重置下注状态
					getOddsList().clear()
					// Picks, odds and the text from setBetText are cleared, and isReady is reset,
					// so the bet panel starts empty.
					getSelectedNumbers().clear()
					setBetText("")
					setReady(false)
					chatGroupLotteryAdapter.selectedCount = 0

					// 显示聊天群彩种界面
					val clHotGame = requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game)
					// Shows the area that setupBetPanel hid.
					clHotGame.visibility = View.VISIBLE

					// 构建彩种项目列表
					val items = getChooseLotteryList().map {
						ChatGroupLotteryInfoBean().apply {
							this.type = ChatGroupLotteryAdapter.ItemOne
							this.lotteryBean = it
						}
					}

					// 更新适配器
					chatGroupLotteryAdapter.setNewData(items)
					// setNewData is followed by a full redraw.
					chatGroupLotteryAdapter.notifyDataSetChanged()
					// With h true the title is written once more; it has no effect while
					// betEnabled holds the label.
					if (h && !isCancelled) {
						// 更新标题
						showLotteryName(getLotteryCode())
					}
				} catch (e: Exception) {
					DebugLog.log(Log.getStackTraceString(e))
					ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
				}
			}

			override fun onServerError(response: Response<ChatChooseLotteryResponse>?, code: Int, msg: String) {
				ToastUtils2.show3(msg)
			}

			override fun onError(e: Throwable?) {
				// 网络错误提示
				ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
			}
		}

		ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
				?.createGroup(request)
				?.enqueue(callback)
	}

	/**
	 * 仅显示当前彩种期号
	 */
	private fun showLotteryNumber(s: String) {
		// The period label is frozen while betEnabled is true.
		if (!betEnabled) {
			requireView().findViewById<TextView>(R.id.tv_lottery_no).text = LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2, s)
		}
	}

	/**
	 * 重置玩法按钮
	 */
	private fun refreshMethodButtons(selectFirst: Boolean) {

		// Switches the adapter to method rows before anything else, so the rows bound below are
		// drawn as methods.
		chatGroupLotteryAdapter.selectedIndex = ChatGroupLotteryAdapter.ItemTwo

		val list = groupMethodMap[lotteryId]
		// With no cached methods for lotteryId, the request is sent and its callback calls back
		// here once the cache is filled.
		if (list == null) {
			requestMethods(false)
			return
		}

		// Puts the cached method groups into the list as method rows.
		bindLotteryMethods(list, false)

		// 先隐藏全部玩法按钮
		val rbMethodArray = listOf(
				requireView().findViewById<RadioButton>(R.id.rb_method_1),
				requireView().findViewById<RadioButton>(R.id.rb_method_2),
				requireView().findViewById<RadioButton>(R.id.rb_method_3),
				requireView().findViewById<RadioButton>(R.id.rb_method_4)
		)

		// All four buttons are hidden first, so buttons from a previous lottery do not stay
		// visible.
		rbMethodArray.forEach { it.visibility = View.GONE }

		// livesort 1..4 对应第几个玩法按钮
		list.forEachIndexed { i, method ->
			method.label.forEach { name ->
				if (!TextUtils.isEmpty(name.livesort)) {
					// livesort must be numeric; a label with livesort "2" becomes rb_method_2. A
					// later label with the same livesort overwrites the earlier text.
					val sort = name.livesort.toInt()
					// Labels outside 1 to 4 get no button and are reachable only through the list
					// or "more".
					if (sort in 1..4) {
						rbMethodArray[sort - 1].apply {
							text = name.name
							visibility = View.VISIBLE
						}
					}
				}
			}
		}

		// 自动选择第一个
		if (selectFirst) {
			// The method row is made visible only when the bet area is showing; otherwise its
			// visibility is left alone.
			if (requireView().findViewById<RadioGroup>(R.id.rg_method).visibility == View.GONE) {
				if (requireView().findViewById<ConstraintLayout>(R.id.cl_lottery_info).visibility == View.VISIBLE) {
					requireView().findViewById<RadioGroup>(R.id.rg_method).visibility = View.VISIBLE
					requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility
				}
			}
			// Taps the first button, which methodClickListener turns into onLabelClick for the
			// label with that text.
			requireView().findViewById<RadioButton>(R.id.rb_method_1).performClick()
		}
	}

	/**
	 * 仅显示当前彩种名称
	 */
	private fun showLotteryName(s: String) {

		// The SpannableString built below is not assigned anywhere; only the plain name reaches
		// the view.
		val s1 = LocaleStrings.getLocalizedString(R.string.common_lottery_type) + ":" + s
		SpannableString(s1).apply {
			setSpan(ForegroundColorSpan(Color.parseColor("#475aac")), 3, s1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
		}
		// The title is frozen while betEnabled is true.
		if (!betEnabled) {
			requireView().findViewById<TextView>(R.id.tv_lottery_name).text = s
		}
	}

	/**
	 * 切换彩种列表区域与下注区域的显示
	 */
	private fun setLotterySectionVisible(visible: Boolean) {

		// 显隐控制
		requireView().findViewById<TextView>(R.id.tv_more).visibility = if (visible) View.VISIBLE else View.GONE
		// visible true shows the lottery-list controls; false shows the bet area. Both paths reset
		// the method selection state below.
		requireView().findViewById<TextView>(R.id.tv_title).visibility = if (visible) View.VISIBLE else View.GONE
		requireView().findViewById<TextView>(R.id.tv_top_line).visibility = if (visible) View.VISIBLE else View.GONE
		requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game_group).visibility = if (visible) View.VISIBLE else View.GONE
		// When visible is true, the lottery list area is shown and the bet area is hidden; when false,
		// the reverse. cl_select_bet and the keyboard are hidden in both cases.
		requireView().findViewById<ConstraintLayout>(R.id.cl_lottery_info).visibility = if (visible) View.GONE else View.VISIBLE
		requireView().findViewById<ConstraintLayout>(R.id.cl_money_info).visibility = if (visible) View.GONE else View.VISIBLE
		requireView().findViewById<RadioGroup>(R.id.rg_method).visibility = if (visible) View.GONE else View.VISIBLE
		requireView().findViewById<ConstraintLayout>(R.id.cl_select_bet).visibility = View.GONE
		requireView().findViewById<FrameLayout>(R.id.frm_keybroad).visibility = View.GONE

		requireView().findViewById<TextView>(R.id.tv_more).text = getString(R.string.live_more) + getString(R.string.lottery_dialog_down_arrow)
		// The list is hidden in both cases; refreshLotteryList or a method click shows it again.
		requireView().findViewById<RecyclerView>(R.id.rcv_lottery).visibility = View.GONE

		// 重置按钮状态
		for (n in 0 until requireView().findViewById<RadioGroup>(R.id.rg_method).childCount) {
			val ratBtn = requireView().findViewById<RadioGroup>(R.id.rg_method).getChildAt(n) as RadioButton
			ratBtn.isChecked = false
		}
		// Clears the method positions and play name, so the next lottery or method pick starts
		// from the first row.
		currentMethodPosition = 0
		currentChildPosition = 0
		betType = ""
		chatGroupLotteryAdapter.currentPlayName = betType

		// 动态布局处理
		if (visible) {
			// In list mode the list spans from line_top_58 down to the bottom of cl_hot_game,
			// since the money panel is GONE.
			constraintSet.apply {
				clone(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
				clear(R.id.rcv_lottery, ConstraintSet.TOP)
				clear(R.id.rcv_lottery, ConstraintSet.BOTTOM)

				connect(R.id.rcv_lottery, ConstraintSet.TOP, R.id.line_top_58, ConstraintSet.BOTTOM)
				connect(R.id.rcv_lottery, ConstraintSet.BOTTOM, R.id.cl_hot_game, ConstraintSet.BOTTOM)
				applyTo(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
			}
		} else {
			// In bet mode the list sits between line_top_88 and the top of cl_money_info, so it
			// does not cover the amount panel.
			constraintSet.apply {
				clone(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
				clear(R.id.rcv_lottery, ConstraintSet.TOP)
				clear(R.id.rcv_lottery, ConstraintSet.BOTTOM)

				connect(R.id.rcv_lottery, ConstraintSet.TOP, R.id.line_top_88, ConstraintSet.BOTTOM)
				connect(R.id.rcv_lottery, ConstraintSet.BOTTOM, R.id.cl_money_info, ConstraintSet.TOP)
				applyTo(requireView().findViewById<ConstraintLayout>(R.id.cl_hot_game))
			}
		}
	}

    /**
     * Shows the highest-odds label followed by odds, with only the odds part in the global color,
     * unless oddsLocked holds the label.
     */
    private fun showHighestOdds(odds: String) {
        val mString =
            getString(R.string.lottery_betting_highest_odds) + odds
        val sp1 = SpannableString(mString)
        sp1.setSpan(ForegroundColorSpan(context!!.resources.getColor(R.color.global)), getString(
            R.string.lottery_betting_highest_odds
        ).length,mString.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // While oddsLocked is set, the current text stays.
        if (!oddsLocked) {
            requireView().findViewById<TextView>(R.id.tv_lottery_prize_rate).text = sp1
        }
    }

    /**
     * Shows a confirmation with msg as its title, a cancel button and a recharge button.
     */
    private fun showRechargeDialog(msg: String) {
        var dialog = ConfirmDialog(mContext)
        dialog!!.setTitleText(msg, true);
        dialog!!.setLeftText(getString(R.string.cancel));
        dialog!!.setRightText(getString(R.string.lottery_betting_recharge));
        // The cancel button adds no handling of its own here.
        dialog!!.setListener(object : ClickListener {
            override fun onPrimaryClick(view: View) {

            }

            // The recharge button opens the recharge center.
            override fun onSecondaryClick(view: View) {
                startActivity(Intent(mContext, RechargeCenterActivity::class.java))
            }
        });
        dialog!!.show();
    }

    /**
     * Returns half of the chosen prize for the number at pos in column type, or 0.0 without prize
     * data. Which rows are read depends on betType and on how the row count compares with the
     * adapter's count for column 0.
     */
    private fun getMaxPrize(type: Int, pos: Int): Double {

        // Before loadPrizeRate has answered there is no dyprize, so every pick counts 0.0.
        if (prizeRateData.dyprize == null) {
            return 0.0
        }

        val prizeGroupLen = prizeRateData.dyprize.size
        // The adapter's count for column 0, or 0 when it has none. It is compared with the number
        // of prize rows.
        val numsLen = chatGroupLotteryAdapter.totalNumMap[0]?: 0
        var prize: Double = 0.0
        // The first two branches need pos to index a prize row.
        val isCons = pos < prizeGroupLen
        var pos = pos

        // For the betType given by this escaped literal, pos is shifted by the counts of earlier
        // columns before the row's largest prize is taken.
        if (betType == "\u7279\u7801\u5934\u5c3e\u6570" && isCons) {
            var num = 0
            // For type above 0, the counts of keys 0 up to, but not including, the largest key are
            // added. With {0: 5, 1: 10}, type 1 and pos 2, the row read is 7.
            if (type > 0) {
                var maxIndex = chatGroupLotteryAdapter.totalNumMap.keys.max()?: 0
                for (i in 0 until maxIndex) {
                    var c = chatGroupLotteryAdapter.totalNumMap[i]?: 0
                    num += c
                }
                pos += num
            }
            // A shifted pos past the last row gives 0.0.
            if (pos < prizeRateData.dyprize.size) {
                for (pzl in prizeRateData.dyprize[pos].prize) {
                    if (pzl.prize > prize) {
                        prize = pzl.prize
                    }
                }
            }

        } else if (prizeGroupLen == numsLen && isCons) {
            // With one prize row per number, the row at pos gives its largest prize.
            if (pos < prizeRateData.dyprize.size) {
                for (pzl in prizeRateData.dyprize[pos].prize) {
                    if (pzl.prize > prize) {
                        prize = pzl.prize
                    }
                }

            }
        } else if (prizeGroupLen < numsLen) {
            // With fewer rows than numbers every row is scanned; a row does not map to a number
            // here.
            prize = 0.0
            for (pzl in prizeRateData.dyprize) {
                for ((i, item) in pzl.prize.withIndex()) {
                // For the betType given by this escaped literal, each row's first entry sets the
                // prize and any later smaller entry lowers it, until an entry with a nonzero point
                // sets it and ends that row. The last row's result is kept; other plays keep the
                // largest prize in all rows.
                if (betType == "\u7279\u7801A") {
                    if (item.point != 0.0) {
                        prize = item.prize
                        break
                    } else {
                        if (i == 0) {
                            prize = item.prize
                        } else if (item.prize < prize) {
                            prize = item.prize
                        }
                    }
                } else {
                        if (item.prize > prize) {
                            prize = item.prize
                        }
                    }
                }

            }
        } else if (prizeGroupLen > numsLen) {
            //购买的颜色的时候，没有出现过的话，计算赔率的时候就走的这里，所以这里要针对做下处理！
            if (betType.equals(LocaleStrings.getLocalizedString(R.string.lottery_guess_color), ignoreCase = true)) {
                // Only guess-color is handled when there are more rows than numbers: pos 0 takes
                // the best of rows 0 and 1, pos 1 takes row 2, and any other pos takes the best of
                // rows 3 and 4. At least five rows must exist.
                when (pos) {
                    0 -> {
                        for (pzl in prizeRateData.dyprize[0].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                        for (pzl in prizeRateData.dyprize[1].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                    }
                    1 -> for (pzl in prizeRateData.dyprize[2].prize) {
                        if (pzl.prize > prize) {
                            prize = pzl.prize
                        }
                    }
                    else -> {
                        for (pzl in prizeRateData.dyprize[3].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                        for (pzl in prizeRateData.dyprize[4].prize) {
                            if (pzl.prize > prize) {
                                prize = pzl.prize
                            }
                        }
                    }
                }
            }
        }
        // Every branch halves its result, so a largest prize of 9.8 is shown as 4.9.
        return prize/2
    }

    /**
     * Formats a count in seconds as hh:mm:ss; zero or less shows 00:00:00. 3725 gives hours 1, a
     * remainder of 125 and the text 01:02:05.
     */
    private fun updateCountdown(ms: Long) {
        if (ms > 0) {
            // The parameter is a count of seconds, whatever its name.
            val hours = ms / 3600L
            // In this code the variable named minutes holds the seconds digits and seconds holds
            // the minutes digits. For a remainder under 60 the seconds digits are the whole
            // remainder and the minutes are 0.
            val minutes = if (ms % 3600 >= 60) {

                (ms % 3600) % 60

            } else {

                ms % 3600
            }
            // (ms % 3600) / 60 gives the minutes, stored under the name seconds.
            val seconds = if (ms % 3600 >= 60)  {
                (ms % 3600)/60
            } else {
                0L
            }
            // Each part is padded to two digits below 10; 100 or more hours show three digits.
            var hs = hours.toString();
            hs = if (hours<10) "0${hs}" else hs
            var ms = seconds.toString()
            ms = if (seconds<10) "0${ms}" else ms
            var ss = minutes.toString()
            ss = if (minutes<10) "0${ss}" else ss
            requireView().findViewById<TextView>(R.id.tv_stop).text = getString(R.string.lottery_betting_end) + ":"

            // The local ms holds the padded minutes, so the text reads hours, minutes, seconds in
            // that order. trimIndent removes the raw string's line breaks and indentation.
            requireView().findViewById<TextView>(R.id.tv_cutdown).text = """
                $hs:$ms:$ss
                """.trimIndent()
        }else {
            // The prefix is the same as in the positive branch, so the label does not change when
            // the time runs out.
            requireView().findViewById<TextView>(R.id.tv_stop).text = getString(R.string.lottery_betting_end) + ":"
            requireView().findViewById<TextView>(R.id.tv_cutdown).text = "00:00:00"

        }
    }

    /**
     * Turns each method group into a method row and shows them, scrolling back to the last picked
     * group when that index still exists.
     */
    private fun bindLotteryMethods(
        methods: List<GroupLotteryMethodResponse>,
        autoSelect: Boolean
    ) {
        // One row per group; the adapter draws its labels.
        val dataList = mutableListOf<ChatGroupLotteryInfoBean>()
        for (method in methods) {
            val dataTmp = ChatGroupLotteryInfoBean()
            dataTmp.type = ChatGroupLotteryAdapter.ItemTwo
            dataTmp.methodBean = method
            dataList.add(dataTmp)
        }
        // With autoSelect the first label of the first group becomes the current play; the first
        // group must then have a label.
        if (autoSelect) {
            betType = methods[0].label[0].name
            chatGroupLotteryAdapter.currentPlayName = betType
        }
        // Replaces whatever the list showed before: lotteries, grid or history.
        chatGroupLotteryAdapter.setNewData(dataList)
        // The scroll uses the manager assigned last, which may differ from the one currently
        // attached to rcv_lottery.
        if (currentMethodPosition < chatGroupLotteryAdapter.data.size) {
            linearLayoutManager.scrollToPositionWithOffset(currentMethodPosition, 0)
        }
    }

}
