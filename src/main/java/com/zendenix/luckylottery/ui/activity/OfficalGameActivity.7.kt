package com.zendenix.luckylottery.ui.activity

import android.support.constraint.ConstraintLayout
import android.support.v4.content.u5f71u5f92u968fu6211u8eab
import android.text.Html
import android.widget.TextView
import com.google.gson.Gson
import com.zendenix.common.utils.WordUtil
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.manager.DataManager
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.SpUtils
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.MethodGroupPopup
import com.zendenix.luckylottery.view.widget.TitleBar
import kotlin.collections.u71d5u8349u5982u78a7u4e1d

class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var betNumCount = 0
    private var betInProgress = false
    private var isFirstLoad = false
    private var selectedIndex: Int = 0
    private var betNums = 0L
    private var betMoney = 0.0
    private var methodGroupPopup: MethodGroupPopup? = null
    private var bottomListPopup: BottomListPopup? = null
    private var lotteryModel: LotteryModel? = null
    lateinit var selectedMethod: OfficalGameMethodGroupModel.OfficalGameMethodModel
    private var countdownTime = 0L
    private var running = false
    private var bettingLocked = false
    lateinit var officalHandler: ActivityHandler

    private lateinit var localBroadcastManager: u5f71u5f92u968fu6211u8eab

    private var groupIndex = 0
    private var currentTitle: String = ""
    private var currentCodes: String = ""
    private var labelName = ""
    private var groupName = ""
    private var methodList: ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel> = ArrayList()
    private var currentMethodName = ""
    private var currentDrawTime = ""
    private var labelId = ""
    private var betNumbers = ""
    private var continueBettingText = ""
    private var addBetText = ""
    private var profitName = ""
    private var drawLabel = ""

    private val methodModels = ArrayList<GetOfficalGameMethodListResponse.MethodModel>()
    private var selectedCodes: MutableMap<String, MutableList<String>> = mutableMapOf()

    private val bjSxPlays = arrayListOf("BJRX2", "BJRX3", "BJRX4", "BJRX5", "BJRX6", "BJRX7")

    private val skins: MutableSet<String>
    private val mRefreshGTBbView: Runnable
    private var showBetCountAnimator: Boolean
    private val gson: Gson
    private val refreshHistoryMsg: Int
    private val betRequestCode: Int
    private val refreshPlanMsg: Int

    fun applyLocale() {
        // Replays the stored bet order response through the same handler used for a live response.
        val resp = gson.fromJson(SpUtils.getInstance(this@OfficalGameActivity).getString("key_bet_order_response"), PostBetOrderResponse::class.java)
        handleBetResponse(resp)
    }

    /**
     * Returns null for an empty skins set rather than an empty string, otherwise the entries
     * joined by "&".
     */
    fun getThemeResId(): String? {
        var result: String? = null
        if (skins.size > 0) {
            val sb = StringBuffer()
            for (color in u71d5u8349u5982u78a7u4e1d.春愁黯黯独成眠(skins)) {
                sb.append(color).append("&")
            }
            // Only reached when skins is non-empty, so at least one "&" was appended; this drops
            // the trailing one, e.g. two entries "a" and "b" give "a&b&" then "a&b".
            sb.deleteCharAt(sb.lastIndex)
            result = sb.toString()
        }
        return result
    }

    fun getLabelId(): String = labelId

    override fun initView() {
        // A missing or non-LotteryModel extra makes this cast throw, because the property type
        // does not accept null.
        lotteryModel = intent.getSerializableExtra("lottery_item") as LotteryModel
        officalHandler = ActivityHandler(this)
        // Only this exact skin value switches to fixed investment wording; every other value takes
        // the localized strings.
        bettingLocked = DataManager.getInstance().initData.skins == "cp500licai"
        if (bettingLocked) {
            continueBettingText = "投资"
            addBetText = "立即投单"
            profitName = "盈利"
            drawLabel = "盈利"
        } else {
            continueBettingText = getString(R.string.common_bet)
            addBetText = getString(R.string.common_add_order)
            profitName = WordUtil.getString(R.string.common_win)
            drawLabel = WordUtil.getString(R.string.common_draw)
        }

        (findViewById2(R.id.tv_add_bet) as TextView).text = addBetText

        val titleBar = findViewById2(R.id.game_title) as TitleBar
        titleBar.tvRight.setTextColor(resources.getColor(R.color.white))
        titleBar.tvRight.textSize = 10f
        val lp = titleBar.tvRight.layoutParams as ConstraintLayout.LayoutParams
        lp.rightMargin = DensityUtil.dp2px(5f, baseContext)
        // Reassigning the params is what applies the new 5dp right margin.
        titleBar.tvRight.layoutParams = lp
        titleBar.tvTitle.textSize = 18f
        titleBar.setBackBtnVisible(true)
        titleBar.setRefreshBtnVisible(true)
        titleBar.setSlideMenuBtnVisible(true)

        // Deferred with post so this styling runs after the synchronous title bar setup above and
        // is not overwritten by it.
        titleBar.post {
            val padding = DensityUtil.dp2px(10f, baseContext)
            val rightMargin = DensityUtil.dp2px(2f, baseContext)
            titleBar.tv_title.setPadding(padding, rightMargin, padding, rightMargin)
            titleBar.tv_title.textSize = 16f
            titleBar.tv_title.background =
                ResourceUtil.getDrawable2(R.drawable.bg_offical_game_title)
            // 设置drawableRight
            val drawableRight = ResourceUtil.getDrawable2(R.mipmap.triangle_down_red)
            // setCompoundDrawables draws with the drawable's own bounds, so without this 10dp
            // square the arrow would not show.
            if (drawableRight != null) {
                val width = padding
                val height = padding
                drawableRight.setBounds(0, 0, width, height)
            }
            titleBar.tv_title.setCompoundDrawables(null, null, drawableRight, null)
            titleBar.tv_title.compoundDrawablePadding = rightMargin
        }

        (findViewById2(R.id.tv_bet_nums) as TextView).text = Html.fromHtml(formatTotalBetHtml(betNums))
        (findViewById2(R.id.tv_bet_money) as TextView).text = Html.fromHtml(formatBonusHtml(betMoney))

        val gameTopbar = findViewById2(R.id.game_topbar) as GameTopBar
        gameTopbar.setKuaiSanStyle(false)

        // Happy animal style needs both group "1" and lottery id "1".
        if ("1" == lotteryModel?.lotterygroup) {
            if ("1" == lotteryModel?.lotteryid) {
                gameTopbar.setHappyAnimalStyle(true)
                setHappyAnimalStyle2(OpenPrizeIssueView.HappyAnimalStyle.NUM)
            }
        }

        // Only drawmode "4" counts as running; that mode hides the issue info and shows the record
        // label instead of an issue number.
        this.running = lotteryModel?.drawmode == "4"

        val lotterygroup = lotteryModel?.lotterygroup ?: ""
        // A null group becomes "" and takes this branch without matching any case. Group "0" is
        // sized by lottery id instead, and unlisted groups or ids leave the data size unchanged.
        if (lotterygroup != "0") {
            when (lotteryModel?.lotterygroup) {
                "1" -> {
                    gameTopbar.bettingView.setCurrentDataSize(5)
                }
                "2" -> {
                    gameTopbar.bettingView.setCurrentDataSize(5)
                }
                "3" -> {
                    gameTopbar.bettingView.setCurrentDataSize(20)
                }
                "4" -> {
                    gameTopbar.bettingView.setCurrentDataSize(10)
                }
                "5" -> {
                    gameTopbar.bettingView.setCurrentDataSize(3)
                }
                "6" -> {
                    gameTopbar.bettingView.setCurrentDataSize(7)
                }
                "8" -> {
                    gameTopbar.bettingView.setCurrentDataSize(3)
                }
                "9" -> {
                    gameTopbar.bettingView.setCurrentDataSize(7)
                }
            }
        } else {
            when (lotteryModel?.lotteryid) {
                "4" -> {
                    gameTopbar.bettingView.setCurrentDataSize(3)
                }
                "11" -> {
                    gameTopbar.bettingView.setCurrentDataSize(3)
                }
                "12" -> {
                    gameTopbar.bettingView.setCurrentDataSize(5)
                }
            }
        }

        gameTopbar.lotteryType = lotteryModel?.lotterygroup ?: ""
        gameTopbar.playType = lotteryModel?.lotteryid ?: ""
        gameTopbar.bettingView.setCurrentLotteryId(lotteryModel?.lotteryid ?: "")
        gameTopbar.bettingView.setCurrentGroupId(lotteryModel?.lotterygroup ?: "")
        gameTopbar.showProfitNumber = bettingLocked

        if (running) {
            gameTopbar.hideIssueInfo()
            gameTopbar.plainIssue = true
            gameTopbar.setIssueNo(drawLabel + "记录")
            gameTopbar.clearBets()
        } else {
            // The loading text is set while plainIssue is true, and the flag is cleared only
            // afterwards.
            gameTopbar.plainIssue = true
            // 加载中...
            gameTopbar.setIssueNo(getString(R.string.common_loading))
            gameTopbar.clearBets()
            gameTopbar.plainIssue = false
        }
    }

    // Looks up the label of the current label name inside the first method group matching the current group name
    fun findLabel(): GetOfficalGameMethodListResponse.LabelModel? {
        var result: GetOfficalGameMethodListResponse.LabelModel? = null
        for (methodModel in methodModels) {
            // The search stops at the first group with this name, so a null label list or no label
            // match there gives null without checking later groups.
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

    override fun onDestroy() {
        super.onDestroy()
        // betOrders belongs to the shared DataManager instance, so it is cleared here to keep this
        // screen's orders from reaching the next one.
        DataManager.getInstance().betOrders.clear()
        (findViewById2(R.id.game_topbar) as GameTopBar).removeCallbacks(mRefreshGTBbView)
        // The history refresh message is removed only when isFirstLoad is false; the plan refresh
        // message is always removed.
        if (!isFirstLoad) {
            officalHandler.removeMessages(refreshHistoryMsg)
        }
        officalHandler.removeMessages(refreshPlanMsg)
    }
}
