package com.zendenix.luckylottery.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zendenix.common.UserManager
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ChatGroupLotteryAdapter
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.data.request.GetBalanceRequest
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import com.zendenix.luckylottery.model.ChatGroupLotteryInfoBean
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.DensityUtil
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * 聊天室彩票投注弹窗
 */
class LotteryBetDialog : DialogFragment() {

    // 弹窗关闭回调接口
    interface BetCallback {
        fun dismiss()
    }

    lateinit var mContext: Context
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * K() uses this without a check, so it must be assigned before K() runs.
     */
    lateinit var chatLotteryHandler: ChatLotteryHandler

    class ChatLotteryHandler(fragment: LotteryBetDialog) : Handler() {

        /**
         * Holds the dialog weakly so that queued messages do not keep a dismissed dialog in
         * memory.
         */
        private val fragmentRef = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get() ?: return
            // Messages can still arrive after the view is gone. This drops them until onCreateView
            // clears the flag again.
            if (fragment.isDestroyed()) return
            when (msg.what) {
                // These branch values are read from the dialog at run time, so the four message
                // ids must all differ. If two were equal, the first matching branch would take
                // every such message.
                fragment.getRefreshMessageId() -> fragment.refreshLottery(false)
                fragment.getPollMessageId() -> fragment.pollLotteryStatus("1")
                fragment.getFinishMessageId() -> fragment.setCancelled(false)
                fragment.getCountdownMessageId() -> {
                    // 每秒减一，小于0时结束倒计时，否则刷新显示并在1秒后继续
                    fragment.setCountdown(fragment.getCountdown() - 1L)
                    // The check comes after the decrement, so zero is still shown for a full
                    // second. For example, starting from 3 it shows 2, 1 and 0, and the next tick
                    // reaches -1 and calls onCountdownFinished.
                    if (fragment.getCountdown() < 0L) {
                        fragment.onCountdownFinished()
                    } else {
                        fragment.showCountdown(fragment.getCountdown())
                        // The tick re-posts itself every second. It stops only when the count goes
                        // below zero or K() removes the pending message.
                        sendEmptyMessageDelayed(fragment.getCountdownMessageId(), 1000L)
                    }
                }
            }
        }
    }

    // 数据集合
    private var chooseLotteryList: List<ChatChooseLotteryResponse> = ArrayList()

    // 玩法映射表
    private val groupMethodMap = HashMap<String, List<GroupLotteryMethodResponse>>()
    private val trustMethodMap = HashMap<String, List<TrustGameMethodModel>>()

    // 选号数据
    private val selectedNumbers: MutableMap<Int, HashSet<String>> = LinkedHashMap()

    lateinit var chatGroupLotteryAdapter: ChatGroupLotteryAdapter
    private var currentMethodPosition = 0
    private var currentChildPosition = 0

    // 赔率列表
    private var oddsList: ArrayList<Double>? = null
    private var maxAmount: Int = 0

    // 彩种信息
    private var lotteryId: String = ""
    private var lotteryCode: String = ""
    private var lotteryName: String = ""
    private var chatGroupId: String = ""
    private var lotteryType: String = ""
    private var betType: String = ""
    private var playMethod: String = ""
    private var periodId: String = ""

    private var selectedLabel: TrustGameMethodModel.Label? = null
    private var countdownSeconds: Int = 0

    // Handler消息类型
    private val refreshMessageId: Int
    private val finishMessageId: Int
    private val pollMessageId: Int
    private val countdownMessageId: Int

    // 倒计时秒数
    private var countdown: Long = 0
    private var startTime: Long = 0
    private val initialCountdown: Long

    private var prizeRateData: GetPrizeRateResponse.Data

    private var isReady = false
    private var isDestroyed = false                   // 视图是否已销毁
    private var isCancelled = false

    private var currentGroupIndex = 0
    private var currentSelectedIndex = 0
    private val betTypeNames: Array<String>

    private val constraintSet: android.support.constraint.u5bf9u5f71u6210u4e09u4eba

    private val lotteryClickListener: View.OnClickListener
    private val methodClickListener: View.OnClickListener
    private val numberClickListener: View.OnClickListener
    private val amountClickListener: View.OnClickListener
    private val betClickListener: View.OnClickListener

    // 视图缓存
    private var viewCache: HashMap<Int, View?>? = null

    // 投注项列表
    private var betItems: List<ChatGroupLotteryInfoBean>? = null
    private var totalAmount: BigDecimal? = null
    private var selectedText: String
    private var gameText: String
    private var balance: String
    private var betText: String

    // 关闭回调
    private var betCallback: BetCallback? = null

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
        // A cached null is treated as a miss, so an id with no view is searched again on every
        // call.
        if (cachedView == null) {
            // Before a view exists this returns null and caches nothing, so a later call can still
            // find the view.
            val contentView = view ?: return null
            val foundView = contentView.findViewById<View>(viewId)
            viewCache!![viewId] = foundView
            return foundView
        }
        return cachedView
    }

    // 清除视图缓存
    fun clearViewCache() {
        viewCache?.clear()
    }

    // Getter/Setter方法
    fun getOddsList(): ArrayList<Double>? = oddsList

    fun setCountdown(countdown: Long) {
        this.countdown = countdown
    }

    fun setCancelled(cancelled: Boolean) {
        this.isCancelled = cancelled
    }

    fun setPlayMethod(method: String) {
        this.playMethod = method
    }

    fun getLotteryName(): String = lotteryName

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

    fun getSelectedIndex(): Int = currentGroupIndex

    fun getChatGroupId(): String = chatGroupId

    fun setBetText(text: String) {
        this.selectedText = text
    }

    fun getFinishMessageId(): Int = finishMessageId

    fun getPollMessageId(): Int = pollMessageId

    fun getCountdownMessageId(): Int = countdownMessageId

    fun getStartTime(): Long = startTime

    fun getPeriodId(): String = periodId

    fun setPeriodId(id: String) {
        this.periodId = id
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

    fun setLotteryId(id: String) {
        this.lotteryId = id
    }

    fun setLotteryName(name: String) {
        this.lotteryName = name
    }

    fun setTotalAmount(amount: String) {
        this.betText = amount
    }

    fun isCancelled(): Boolean = isCancelled

    fun isReady(): Boolean = isReady

    fun isDestroyed(): Boolean = isDestroyed

    fun setChatGroupId(id: String) {
        this.chatGroupId = id
    }

    fun setBalanceText(text: String) {
        this.balance = text
    }

    fun setStartTime(time: Long) {
        this.startTime = time
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext is lateinit and is only set here. P() reads it, so P() must not run before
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

    override fun K() {
        // Clears all four message types before super.K(), so no queued tick or poll runs against
        // this dialog afterwards.
        chatLotteryHandler.removeMessages(refreshMessageId)
        chatLotteryHandler.removeMessages(pollMessageId)
        chatLotteryHandler.removeMessages(finishMessageId)
        chatLotteryHandler.removeMessages(countdownMessageId)
        super.K()
    }

    override fun M() {
        // handleMessage checks this flag, so it is set before super.M() runs.
        isDestroyed = true
        super.M()
        // The cache is cleared after the views are released. Otherwise findCachedView would keep
        // returning views from the destroyed hierarchy.
        clearViewCache()
    }

    // 加载余额
    fun loadBalance(showLoading: Boolean) {
        val request = GetBalanceRequest()
        request.method = "account_banks"
        request.data.setFlag("balance")
        // The same callback goes to createService and to enqueue, along with the "balance" flag
        // set just above.
        val callback = BalanceCallback(this, showLoading, request, j(), request, request.data.flag)
        val service = ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)
        service?.queryBalance(request)?.enqueue(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resets the destroyed flag so a recreated view handles messages again.
        isDestroyed = false
        return inflater.inflate(R.layout.fragment_chat_lottery_dialog, container, false)
    }

    override fun 今日花开又一年(savedInstanceState: Bundle?) {
        super.今日花开又一年(savedInstanceState)
        initViews()
        initAdapterListeners()
        initRecyclerView()
        loadChatGroupLotteries(true)
        initData()
        // Balance is loaded without showing loading, after the lottery list request has started.
        loadBalance(false)
        setupBetPanel()
    }

    override fun P() {
        super.P()
        val dialog: Dialog = this.dialog
        val window = dialog.window
        // With no window, the amount hint is not set and totalAmount stays null.
        if (window != null) {
            val screenSize = DensityUtil.screenSize(mContext)
            val params = window.attributes.apply {
                // The area behind the dialog is not dimmed, and the width spans the whole screen.
                dimAmount = 0.0f
                width = screenSize[0]
            }
            window.apply {
                setGravity(Gravity.BOTTOM)
                setAttributes(params)
                // Color 0 is fully transparent, so only the layout's own background shows.
                setBackgroundDrawable(ColorDrawable(0))
            }
            val textView = findCachedView(R.id.tv_bet_money) as TextView
            // This is an exact match ignoring case. A value such as "zh_CN" gets the other string
            // resource.
            val hintResId = if (UserManager.language.equals("zh", ignoreCase = true)) {
                R.string.common_enter_amount
            } else {
                R.string.lottery_additionalrecord_amount
            }
            textView.setText(LocaleStrings.getLocalizedString(hintResId))
            // Resets the total to zero each time P() runs with a window.
            totalAmount = BigDecimal(0.0)
        }
    }

    // 已添加时先移除，再重新显示
    override fun 去年花里逢君别(manager: FragmentManager?, tag: String?) {
        if (C() && manager != null) {
            val transaction = manager.beginTransaction()
            if (transaction != null) {
                transaction.今日花开又一年(this)
                transaction.去年花里逢君别()
            }
        }
        super.去年花里逢君别(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Called on every dismiss, after the fragment's own handling. It is skipped when no
        // callback is set.
        betCallback?.dismiss()
    }

}
