package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.data.request.GetBalanceRequest
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.request.GetTrustGameMethodListRequest
import com.zendenix.luckylottery.data.response.GetBalanceResponse
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.zendenix.luckylottery.data.response.GetTrustGameMethodListResponse
import com.zendenix.luckylottery.model.LotteryBetOrderModel
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.ui.fragment.LhcGameCodeSelectorFragment
import com.zendenix.luckylottery.util.getTrimmedText
import com.zendenix.luckylottery.view.widget.GameTopBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

/**
 * 信用玩法: the game screen of a lottery picked in the game hall. It shows the issue bar, the lottery's
 * methods with their number rows, and adds the picked numbers, at the amount entered, to the bet order.
 */
class TrustGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var lottery: LotteryModel? = null
    private val selector = LhcGameCodeSelectorFragment()
    private var methods: List<TrustGameMethodModel> = emptyList()
    private var shown = false
    /** The balance, which the bet order screen checks the order against. */
    private var balance = ""

    override fun getLayoutId(): Int = R.layout.activity_trust_game

    override fun initView() {
        lottery = intent.getSerializableExtra("lottery_item") as LotteryModel
        titleBar.setTitleText(lottery?.cnname)
        titleBar.setBackBtnVisible(true)
        val topBar = findViewById<GameTopBar>(R.id.game_topbar)
        topBar.lotteryType = lottery?.lotterygroup ?: ""
        topBar.playType = lottery?.lotteryid ?: ""
        selector.bindGroupId(lottery?.lotterygroup ?: "0")
        selector.bindLotteryId(lottery?.lotteryid ?: "")
        supportFragmentManager.beginTransaction().replace(R.id.fl_code_selector, selector).commit()
    }

    override fun initData() {
        methods = BettingConfig.instance.resolveFaithMethods(lottery?.lotteryid)
        findViewById<TextView>(R.id.tv_add_bet).setOnClickListener { placeBet() }
        findViewById<TextView>(R.id.tv_clear_bet).setOnClickListener {
            selector.clearSelection()
            showBetCount(0)
        }
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        // The selector's views exist once its activity has started, so the first method is shown here.
        if (!shown && methods.isNotEmpty()) {
            shown = true
            selector.bindMethodModel(methods[0])
            loadMethods()
        }
        loadCountDown()
        loadBalance()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The selector posts the bet count of the picked numbers on every pick. */
    @Subscribe
    fun onBetCount(count: String) {
        showBetCount(count.toLongOrNull() ?: 0)
    }

    private fun showBetCount(count: Long) {
        findViewById<TextView>(R.id.tv_bet_nums).text = "$count${LocaleStrings.getLocalizedString(R.string.common_zhu)}"
    }

    private fun loadMethods() {
        val request = GetTrustGameMethodListRequest()
        request.method = "play_cqssc-xy"
        request.data.lotteryid = lottery?.lotteryid
        val callback = object : ApiCallback<GetTrustGameMethodListResponse>(this, request, request.data.flag) {
            override fun onSuccess(response: GetTrustGameMethodListResponse) {
                selector.updateMethodList(response.data ?: emptyList())
            }

            override fun onServerError(response: Response<GetTrustGameMethodListResponse>, code: Int, msg: String) {}
            override fun onError(t: Throwable) {}
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
            ?.queryTrustGameMethodList(request)?.enqueue(callback)
    }

    private fun loadBalance() {
        val request = GetBalanceRequest()
        request.setMethod("account_banks")
        request.data.setFlag("balance")
        val callback = object : ApiCallback<GetBalanceResponse>(this, request, request.data.flag) {
            override fun onSuccess(response: GetBalanceResponse) {
                balance = response.data.money
            }

            override fun onServerError(response: Response<GetBalanceResponse>, code: Int, msg: String) {}
            override fun onError(t: Throwable) {}
        }
        ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)
            ?.queryBalance(request)?.enqueue(callback)
    }

    private fun loadCountDown() {
        val request = GetCountDownTimeRequest()
        request.method = "play_cqssc-xy"
        request.data.lotteryid = lottery?.lotteryid
        val callback = object : ApiCallback<GetCountDownTimeResponse>(this, request, request.data.flag) {
            override fun onSuccess(response: GetCountDownTimeResponse) {
                val topBar = findViewById<GameTopBar>(R.id.game_topbar)
                topBar.setNextIssueNo(response.data.shortissue)
                if (response.data.time > 0) topBar.setRemainTime(response.data.time)
            }

            override fun onServerError(response: Response<GetCountDownTimeResponse>, code: Int, msg: String) {}
            override fun onError(t: Throwable) {}
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
            ?.queryCountDownTime(request)?.enqueue(callback)
    }

    override fun onHistoryRefresh() {
        val request = GetLotteryHistoryRequest()
        request.method = "history_code"
        request.data.issuecount = "50"
        request.data.lotteryid = lottery?.lotteryid
        val callback = object : ApiCallback<GetLotteryHistoryResponse>(this, request, request.data.flag) {
            override fun onSuccess(response: GetLotteryHistoryResponse) {
                val topBar = findViewById<GameTopBar>(R.id.game_topbar)
                topBar.setHistoryData(response.data.bonuscode)
                topBar.stopRefreshing()
            }

            override fun onServerError(response: Response<GetLotteryHistoryResponse>, code: Int, msg: String) {
                findViewById<GameTopBar>(R.id.game_topbar).stopRefreshing()
            }

            override fun onError(t: Throwable) {
                findViewById<GameTopBar>(R.id.game_topbar).stopRefreshing()
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)
            ?.queryLotteryHistory(request)?.enqueue(callback)
    }

    /** The picked numbers of the shown label, at the entered amount a bet, go to the bet order screen. */
    private fun placeBet() {
        val model = selector.model ?: return
        val label = selector.label ?: return
        val count = selector.getBetCount()
        if (count == 0L) {
            ToastUtils2.show3("请先选择号码")
            return
        }
        val amount = findViewById<EditText>(R.id.et_times).getTrimmedText().toIntOrNull() ?: 0
        if (amount <= 0) {
            ToastUtils2.show2(R.string.common_enter_amount)
            return
        }
        val order = LotteryBetOrderModel()
        order.lotteryid = lottery?.lotteryid
        order.groupId = lottery?.lotterygroup
        order.cnname = lottery?.cnname
        order.methodid = selector.getMethodId()
        order.type = selector.getMethodType()
        order.desc = "${model.method_name}_${label.name}"
        order.codes = selector.getFullBetCodes()
        order.bet_codes = selector.getBetCodes()
        order.point = "0"
        order.balance = balance
        order.bet_mode = 1
        order.bet_nums = count
        order.bet_times = amount
        order.bet_money = (count * amount).toDouble()
        order.isOffical = false
        order.currentTrustModelJson = Gson().toJson(TrustGameMethodModel(model.method_name, arrayListOf(label)))
        val intent = Intent(this, GameBetOrderActivity::class.java)
        intent.putExtra("extra_bet_order", order)
        if (!com.zendenix.common.http.ApiCallback.inMaintenance) startActivity(intent)
        selector.clearSelection()
        showBetCount(0)
    }
}
