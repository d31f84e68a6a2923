package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.support.design.widget.NavigationView
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.http.ApiCallback
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.listener.AdCache
import com.zendenix.luckylottery.manager.DataManager
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameLabelGroupModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.view.widget.BottomListPopup
import com.zendenix.luckylottery.view.widget.GameTopBar
import com.zendenix.luckylottery.view.widget.MethodGroupPopup
import com.zendenix.luckylottery.view.widget.MyDrawerLayout
import com.zendenix.luckylottery.view.widget.TitleBar
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Screen for one lottery game. It wires the method picker, multiple input, prize-point toggle,
 * issue countdown, history popup, side drawer and bet buttons.
 */
class OfficalGameActivity : BaseTitleActivity(), GameTopBar.HistoryRefreshListener {

    private var lottery: LotteryModel? = null

    private lateinit var allowedKeys: Set<String>
    private var methodList = ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel>()
    private var countdownBar: MethodGroupPopup? = null
    private var startTime: Long = 0
    private var autoPlay = false
    private var broadcastManager: android.support.v4.content.u5f71u5f92u968fu6211u8eab? = null
    private var currentLabel: OfficalGameLabelGroupModel.OfficalGameLabelModel? = null
    private var selectedIndex: Int = 0
    private var betNumbers = ""
    private var currentCodes = ""
    private var isCountdownOver = false
    private var canStop = true
    private var balanceText: String = ""
    private var balanceText2: String = ""
    private var enabled = false
    private var labelName: String = ""
    private var currentMethodName: String = ""
    private var gameCode: String = ""
    lateinit var currentMethod: OfficalGameMethodGroupModel.OfficalGameMethodModel
    private var lastResult: String = ""
    private var groupName: String? = ""
    private var betContent: String = ""

    private var betMoney = 0.0
    private var bettingLocked = false
    private var stopView: BottomListPopup? = null

    /**
     * Registers every listener for the screen. The countdown end handler schedules the next
     * countdown runnable.
     */
    override fun initData() {
        val gameTopBar = findViewById<GameTopBar>(R.id.game_topbar)
        gameTopBar.setOnHappyAnimalStatusChangeListener(object :
            GameTopBar.HappyAnimalStatusListener {
            override fun onStyleChanged(style: OpenPrizeIssueView.HappyAnimalStyle?) {
                setHappyAnimalStyle2(style)
            }
        })
        findViewById<TitleBar>(R.id.game_title).tvTitle.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                // A popup is created and stored only when none exists yet, so the lookup below
                // finds a bar to toggle.
                setDialogView(
                    this@OfficalGameActivity,
                    getCountdownBar(this@OfficalGameActivity) ?: MethodGroupPopup(
                        this@OfficalGameActivity
                    )
                )
                getCountdownBar(this@OfficalGameActivity)?.let { bar ->
                    if (bar.isShowing) {
                        bar.dismiss()
                    } else {
                        bar.setSelectedLabel(getLabelName(this@OfficalGameActivity))
                        bar.setMethod(getCurrentMethod(this@OfficalGameActivity))

                        val methodModels = getMethodList()
                        bar.setMethodGroups(methodModels)
                        bar.setListener(object : MethodGroupPopup.MethodSelectListener {

                            override fun onMethodSelected(
                                method: OfficalGameMethodGroupModel.OfficalGameMethodModel?,
                                name: String?
                            ) {
                                method?.let {
                                    setSelectedMethod(method)
                                }
                                name?.let {
                                    setLastResult(it)
                                }

                                val title = findViewById<TitleBar>(R.id.game_title)
                                title.setTitleText(name)
                                applyMethod(this@OfficalGameActivity, method, name)
                                // findLast picks the last group whose group_name equals the chosen
                                // method's method_name. If no label in it has this name, the
                                // current method name is used instead.
                                val groupName =
                                    getMethodModels().findLast { it.group_name == method?.method_name }

                                setGroupName(
                                    this@OfficalGameActivity,
                                    groupName?.label?.findLast { it.name == name }?.methodid
                                        ?: getCurrentMethodName()
                                )
                                val betIssue = getBetIssue(this@OfficalGameActivity)
                                betIssue?.let {
                                    applyMethodName(
                                        this@OfficalGameActivity,
                                        betIssue
                                    )
                                }

                            }
                        })
                        // The history popup is closed first so that it and the method popup are
                        // never open together.
                        val gameTopBar = findViewById<GameTopBar>(R.id.game_topbar)
                        gameTopBar?.historyPopup?.dismiss()

                        val title = findViewById<TitleBar>(R.id.game_title)
                        bar.show(title)
                    }
                }
            }
        })

        val editText = findViewById<EditText>(R.id.et_times)
        editText.addTextChangedListener(object : AdCache() {
            override fun afterTextChanged(s: Editable?) {
                // Drop a leading zero from the multiple
                if (s != null && s.isNotEmpty() && s.toString().startsWith("0")) {
                    s.replace(0, 1, "")
                }
                refreshUi(this@OfficalGameActivity)
            }
        })

        findViewById<TextView>(R.id.tv_prize_point).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val prizeRateData = DataManager.getInstance().prizeRateMap[getBetIssue(this@OfficalGameActivity)]
                // Only the first dyprize entry is used. If the current issue has no rate data,
                // composeText is null and the click does nothing.
                val item = prizeRateData?.dyprize?.get(0)

                val composeText = item?.prize?.map {
                    // Each entry reads "prize-percent", with point scaled by 100 to one decimal. A
                    // point of 0.125 gives "12.5%". Halves round down, so 12.25 would show as
                    // 12.2.
                    it.prize.toString() + "-" + BigDecimal((it.point * 100).toString()).setScale(1, BigDecimal.ROUND_HALF_DOWN) + "%"
                }?.toMutableList()

                if (composeText != null) {

                    val view = findViewById<TextView>(R.id.tv_prize_point)
                    // If the shown text matches none of the entries, the click leaves it
                    // unchanged.
                    val currentIndex = composeText.indexOf(view.text)
                    if (currentIndex != -1) {
                        // Cycles to the next entry and wraps around: with three entries, index 2
                        // goes back to 0.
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
                refreshBetView(this@OfficalGameActivity)
            }
        })
        val title2 = findViewById<TitleBar>(R.id.game_title)
        title2.setOnClickSlideMenuBtnListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<GameTopBar>(R.id.game_topbar).historyPopup != null && findViewById<GameTopBar>(
                        R.id.game_topbar
                    ).historyPopup.isShowing
                ) findViewById<GameTopBar>(R.id.game_topbar).historyPopup.dismiss()

                // Both popups are closed before the drawer slides in from the end edge.
                val countdownBar = getCountdownBar(this@OfficalGameActivity)
                if (countdownBar != null && countdownBar.isShowing) {
                    countdownBar.dismiss()
                }
                findViewById<MyDrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.END)
                refreshOptions(this@OfficalGameActivity)
            }
        })
        val gameTopBar2 = findViewById<GameTopBar>(R.id.game_topbar)
        // Fires once per second while the issue countdown runs.
        gameTopBar2.countdownView.setOnCountdownIntervalListener(1_000L,
            object : CountdownView.OnCountdownIntervalListener {
                override fun onInterval(cv: CountdownView, remainTime: Long) {

                    // During the last second of the countdown the flag is set to false; on every
                    // other one-second tick it is set to true.
                    if (cv.second <= 1) {
                        setFirstLoad(this@OfficalGameActivity, false)
                    } else {
                        setFirstLoad(this@OfficalGameActivity, true)
                    }
                }
            })
        val gameTopBar3 = findViewById<GameTopBar>(R.id.game_topbar)
        gameTopBar3.countdownView.setOnCountdownEndListener(object :
            CountdownView.OnCountdownEndListener {
            override fun onEnd(countdownView: CountdownView?) {
                setAutoPlay(false)
                // The last issue is recorded before the bet state is reset and the lottery
                // updated, so both steps see the game code that just ended.
                setLastIssue(this@OfficalGameActivity, getGameCode())
                // isOpening() is read again after updateLottery, so the reset and the clearing of
                // bets can see different values around that call.
                if (!isOpening()) {
                    resetBetState(this@OfficalGameActivity)
                }
                updateLottery(this@OfficalGameActivity)
                if (isOpening()) {
                    findViewById<GameTopBar>(R.id.game_topbar).clearBets()
                }
                // One second less than the start time, but never below two seconds
                var time = getStartTime()
                if (time > 2L) {
                    time -= 1
                }
                if (time < 2L) time = 2
                // The next countdown runnable is posted only when no load is in progress.
                // Otherwise the countdown is not rescheduled from here.
                if (!isLoading())
                    findViewById<GameTopBar>(R.id.game_topbar).postDelayed(
                        getCountDownRunnable(), time * 1_000
                    )
            }
        })
        val gameTopBar4 = findViewById<GameTopBar>(R.id.game_topbar)
        val issue = gameTopBar4.findViewById<RelativeLayout>(R.id.cl_issue)
        issue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<GameTopBar>(R.id.game_topbar).historyPopup != null && findViewById<GameTopBar>(
                        R.id.game_topbar
                    ).historyPopup.isShowing
                ) {
                    findViewById<GameTopBar>(R.id.game_topbar).historyPopup.dismiss()
                } else {
                    // Loads the latest 50 history entries when the history popup is not already
                    // open.
                    fetchHistory(this@OfficalGameActivity, 50, true, false)
                }
            }
        })
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val header = navigationView.getHeaderView(0)
        // Users whose usertype is "0" never see the profit report entry.
        if ("0" == UserManager.getInstance(baseContext).getUser().usertype) {
            header.findViewById<RelativeLayout>(R.id.rl_profit_report).visibility = View.GONE
        } else {
            header.findViewById<RelativeLayout>(R.id.rl_profit_report).visibility = View.VISIBLE
        }
        if (bettingLocked) {
            header.findViewById<TextView>(R.id.tv_bet_result).text = "盈利结果"
            header.findViewById<RelativeLayout>(R.id.rl_game_rule).visibility = View.GONE
        }
        header.findViewById<RelativeLayout>(R.id.rl_bet).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, BetRecordActivity::class.java)
                intent.putExtra("lottery_item", getLottery())
                // During maintenance these navigation taps are ignored and no activity opens.
                if (!ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_bet_result).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, OpenPrizeHistoryActivity::class.java)
                intent.putExtra("extra_lottery_name", getLottery()?.cnname)
                // With no lottery loaded, this extra is the string "null" rather than being
                // absent.
                intent.putExtra("extra_lottery_id", getLottery()?.lotteryid.toString())
                intent.putExtra("extra_lottery_group", getLottery()?.lotterygroup)
                if (!ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_profit_report).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, ProfitReportActivity::class.java)
                if (!ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_game_rule).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, GameRuleActivity::class.java)
                intent.putExtra("isGame", true)
                if (!ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })
        header.findViewById<RelativeLayout>(R.id.rl_recharge_center).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@OfficalGameActivity, RechargeCenterActivity::class.java)
                if (!ApiCallback.inMaintenance)
                    startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.tv_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The unit popup is created lazily and then reused on later taps.
                setBonusView(
                    this@OfficalGameActivity,
                    getStopView(this@OfficalGameActivity) ?: BottomListPopup(
                        this@OfficalGameActivity
                    )
                )

                getStopView(this@OfficalGameActivity)?.let {
                    // Four units are offered. The last label is a literal, while the others come
                    // from LocaleStrings.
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
                            // The chosen unit is written into tv_mode and the view refreshed, so
                            // the next refresh reads the unit from that text.
                            findViewById<TextView>(R.id.tv_mode).text = selected
                            refreshUi(this@OfficalGameActivity)
                        }
                    })
                    it.show(v)
                }
            }
        })

        findViewById<TextView>(R.id.tv_add_bet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // A bet is added only when the history flag is set, the button shows the bet text,
                // and no maintenance is active.
                if (getHistoryFlag(this@OfficalGameActivity) && findViewById<TextView>(
                        R.id.tv_add_bet
                    ).text == getBetText() && !ApiCallback.inMaintenance
                ) addBet(this@OfficalGameActivity)
            }
        })
        findViewById<TextView>(R.id.tv_clear_bet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                clearSelectedBets(this@OfficalGameActivity)

            }
        })
    }

}
