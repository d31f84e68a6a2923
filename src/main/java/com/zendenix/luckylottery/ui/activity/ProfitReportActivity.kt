/*
 * Shows a profit report for one account over a chosen date range, either for the lottery or for a
 * game vendor picked from a list. initView works out whose report it is: the logged-in user, or an
 * account passed in the uName and uType extras. It also builds the two list adapters, and initData
 * wires the pickers, tabs and navigation. Every filter change goes through loadReport. loadReport
 * compares gameName with defaultGameName to choose the lottery pair or the vendor pair of
 * requests, and their callbacks fill the summary views and the shared RecyclerView. All requests
 * share one loading dialog, which is shown once in initView and hidden only through
 * dismissLoadingDialogDelayed.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendenix.common.utils.DialogUtils
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.request.ProfitReportRequest
import com.zendenix.luckylottery.data.request.TodayProfitReportRequest
import com.zendenix.luckylottery.data.request.TodayVendorProfitReportRequest
import com.zendenix.luckylottery.data.request.VendorProfitReportRequest
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.data.response.ProfitReportResponse
import com.zendenix.luckylottery.data.response.TodayProfitReportResponse
import com.zendenix.luckylottery.data.response.TodayVendorProfitReportResponse
import com.zendenix.luckylottery.data.response.VendorProfitReportResponse
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.view.widget.CommonListPopup
import com.zendenix.luckylottery.view.widget.GameTypePopup
import com.zendenix.luckylottery.view.widget.CommonInputPopup
import java.util.ArrayList
import java.util.Date
import com.zendenix.common.utils.LocaleStrings

/**
 * 收益列表
 */
class ProfitReportActivity : BaseTitleActivity() {

    /**
     * Adapter for lottery daily rows; it is built in initView and attached to rv_today_report_list
     * only when a lottery daily request returns rows.
     */
    var todayAdapter: BaseQuickAdapter<TodayProfitReportResponse.Result, BaseViewHolder>? = null

    /**
     * Adapter for vendor daily rows. It shares rv_today_report_list with todayAdapter, and
     * whichever daily request last returned rows decides which adapter is attached.
     */
    var vendorAdapter: BaseQuickAdapter<TodayVendorProfitReportResponse.Result, BaseViewHolder>? = null

    var selectedIndex = 0

    /**
     * Sent as the p page number of the lottery daily request, together with a fixed page size of
     * 200.
     */
    private var page = 1

    /**
     * Set from the tab_type tab: position 0 gives "1" and position 1 gives "2". It is sent with
     * the lottery and vendor summary requests, not with the daily list requests.
     */
    private var reportType: String = "1" //1团队 2个人

    /**
     * Name typed in the account popup. For the logged-in user it starts as their username; with a
     * uName extra it stays empty until the popup sets it.
     */
    var userName = ""

    /**
     * Set in initView from the user record or the uType extra; "0" gets the member badge, any
     * other value the proxy badge.
     */
    private lateinit var userType: String

    /**
     * Currently selected game. When it equals defaultGameName the lottery requests run, otherwise
     * the vendor ones.
     */
    var gameName: String = LocaleStrings.getLocalizedString(R.string.common_lottery)

    /**
     * Label of the lottery entry in the game picker, compared with gameName to choose the request
     * path.
     */
    var defaultGameName = LocaleStrings.getLocalizedString(R.string.common_lottery)

    /**
     * Start and end of the range as produced by DateUtils; requests append 00:00:00 and 23:59:59
     * so whole days are covered.
     */
    private var startDate: String = ""

    private var endDate: String = ""

    /**
     * Account whose report this is: the logged-in username or the uName extra. getQueryUserName
     * compares it with userName.
     */
    lateinit var intentName: String

    /**
     * True when the account came from the uName extra; child screens receive it through
     * isFromMember.
     */
    private var fromIntent: Boolean = false

    /**
     * Games returned by requestVendorGames. The game picker lists their names, and the vendor
     * requests look up vendor_code here by name.
     */
    private var gameList = arrayListOf<GetVendorGameResponse.Data>()

    /**
     * Passed to ChildProfitReportActivity; loadReport clears it whenever the lottery is selected.
     */
    private var vendorCode = ""

    /**
     * Platform label shown in the tv_info header next to the game name.
     */
    private var platformName = ""

    /**
     * Five summary values joined with &: payment, withdraw, activity, total child count and child
     * count. The lottery summary callback builds it, and it is passed on to
     * ChildProfitReportActivity.
     */
    private var rawString = ""

    /**
     * Rows of the last lottery daily response. Each success clears and refills it, and the row
     * click handler reads it by position.
     */
    private val todayResults = arrayListOf<TodayProfitReportResponse.Result>()

    /**
     * Created on first access, which is the show call at the end of initView.
     */
    private val loadingDialog by lazy {
        DialogUtils.createLoadingDialog(this)
    }

    /**
     * Carries the delayed dismissals; onDestroy removes anything still queued on it.
     */
    private val dismissHandler = Handler()

    /**
     * Rows of the last vendor daily response, replaced on each success.
     */
    private val vendorResults = arrayListOf<TodayVendorProfitReportResponse.Result>()
    /**
     * Each popup is created on the first click of its row and reused afterwards; its data and
     * listener are set again on every click.
     */
    private var dayPicker: CommonListPopup? = null
    private var gamePicker: CommonListPopup? = null
    var gameTypePopup: GameTypePopup? = null
    var userNamePopup: CommonInputPopup? = null

    /**
     * Both dates start at today, which matches the today label that initView puts in tv_three.
     */
    init {
        startDate = DateUtils.formatDate(Date())
        endDate = DateUtils.formatDate(Date())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_profit_list
    }

    /**
     * Returns the username sent with requests. It is empty when the report is for intentName
     * itself, otherwise intentName when fromIntent is set, otherwise the typed userName. Example:
     * opened without extras as user U, intentName and userName are both U, so it returns empty;
     * after V is typed in the popup it returns V. With a uName extra of W and userName still
     * empty, it returns W.
     */
    private fun getQueryUserName(): String {
        if (intentName == userName) {
            return ""
        }
        return if (fromIntent) intentName else userName
    }

    /**
     * Maps a 1-based picker choice to a range: 1 today, 2 yesterday, 3 this week, 4 last week, 5
     * this month, 6 last month. Any other value leaves both dates unchanged. Example: the third
     * picker row has position 2, which is passed as 3, so the range becomes getWeekStart to
     * getWeekEnd.
     */
    fun setDateRange(selectedIndex: Int) {
        when (selectedIndex) {
            1 -> {
                startDate = DateUtils.formatDate(Date())
                endDate = DateUtils.formatDate(Date())
            }
            2 -> {
                // Yesterday is both start and end, so the range covers a single day.
                val yesterday = DateUtils.subtractDays(Date(), 1)
                startDate = DateUtils.formatDate(yesterday)
                endDate = DateUtils.formatDate(yesterday)
            }
            3 -> {
                startDate = DateUtils.getWeekStart()
                endDate = DateUtils.getWeekEnd()
            }
            4 -> {
                startDate = DateUtils.getLastWeekStart()
                endDate = DateUtils.getLastWeekEnd()
            }
            5 -> {
                startDate = DateUtils.getFirstDayOfMonth()
                endDate = DateUtils.getLastDayOfMonth()
            }
            6 -> {
                startDate = DateUtils.getLastMonthStart()
                endDate = DateUtils.getLastMonthEnd()
            }
        }
    }

    /**
     * Fires the game-list request and the first report load from the onPreInflate hook. Both
     * callbacks look up their views by id when the responses arrive.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        requestVendorGames()
        loadReport()
    }

    override fun initData() {
        // Tapping a lottery daily row opens ChildProfitReportActivity with that row's day as both
        // start and end. Nothing happens while a vendor game is selected or while
        // ApiCallback.inMaintenance is set.
        todayAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (gameName == defaultGameName && !com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(
                        Intent(
                            this@ProfitReportActivity,
                            ChildProfitReportActivity::class.java
                        )
                            .putExtra("extra_profit_report_start_time", todayResults[position].day)
                            .putExtra("extra_profit_report_end_time", todayResults[position].day)
                            .putExtra(
                                "extra_profit_report_user_name",
                                findViewById<TextView>(R.id.tv_user_name).text
                            )
                            .putExtra(
                                "extra_profit_report_type_platform_type",
                                gameName
                            )
                            .putExtra(
                                "extra_profit_report_type_platform_code",
                                getVendorCode()
                            )
                            .putExtra(
                                "extra_profit_report_type_raw_string", getRawString()
                            )
                            .putExtra(
                                "extra_profit_report_type_from_member", isFromMember()
                            )
                    )
                }
            }
        })
        // The popup (all-time / daily report) is created on the first click and reused afterwards.
        titleBar.tvRight.setOnClickListener(GameTypeClickListener(this))
        // Opens ChildProfitReportActivity for the whole current range, with the account shown in
        // tv_user_name and the current game, vendor code, summary string and isFromMember flag.
        // Taps are ignored during maintenance, and initView hides this view for member accounts.
        findViewById<TextView>(R.id.tv_subordinate).setOnClickListener {
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(this@ProfitReportActivity, ChildProfitReportActivity::class.java)
                        .putExtra("extra_profit_report_start_time", startDate)
                        .putExtra("extra_profit_report_end_time", endDate)
                        .putExtra(
                            "extra_profit_report_user_name",
                            findViewById<TextView>(R.id.tv_user_name).text
                        )
                        .putExtra(
                            "extra_profit_report_type_platform_type",
                            gameName
                        )
                        .putExtra(
                            "extra_profit_report_type_platform_code",
                            getVendorCode()
                        )
                        .putExtra(
                            "extra_profit_report_type_raw_string", getRawString()
                        )
                        .putExtra(
                            "extra_profit_report_type_from_member", isFromMember()
                        )
                )
            }
        }


        // Each new tab maps its position to reportType and reloads; reselecting the current tab
        // does nothing.
        findViewById<SegmentTabLayout>(R.id.tab_type).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                reportType = (position + 1).toString()
                loadReport()
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Game picker. The names are reloaded from gameList on every click, so a list that arrives
        // after the first click still shows up.
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener { view ->
            gamePicker = gamePicker ?: CommonListPopup(this@ProfitReportActivity)
            gamePicker?.let { picker ->
                picker.setData(gameList.map { it.name }.toMutableList())
                picker.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        position: Int
                    ) {
                        // Picking a game stores its name, reloads the report, and then shows only
                        // the summary rows that fit that game.
                        val text = (adapter.getItem(position) as String)
                        findViewById<TextView>(R.id.tv_one).text = text
                        gameName = text
                        findViewById<TextView>(R.id.tv_info).text =
                            LocaleStrings.getLocalizedString(R.string.common_account) + "：" + userName + "\t" + getPlatformName() + "：" + gameName + "\n" + LocaleStrings.getLocalizedString(
                                R.string.common_time
                            ) + "：" + startDate + " " + LocaleStrings.getLocalizedString(R.string.bettingrecord_to) + " " + endDate
                        loadReport()
                        // For the lottery, bonus, points and the profit formula are shown and the
                        // vendor points line is hidden. AG hides all of those except the line. Any
                        // other vendor shows vendor points and its line.
                        if (defaultGameName == gameName) {
                            findViewById<LinearLayout>(R.id.ll_bonus).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_points).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_vendor_points).visibility =
                                View.GONE
                            findViewById<View>(R.id.vendor_points_line).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_today_points).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_profit_label).visibility = View.VISIBLE
                        } else if ("AG" == gameName) {
                            findViewById<LinearLayout>(R.id.ll_bonus).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_points).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_vendor_points).visibility =
                                View.GONE
                            findViewById<View>(R.id.vendor_points_line).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_today_points).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_profit_label).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_bonus).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_points).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_vendor_points).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.vendor_points_line).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_today_points).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_profit_label).visibility = View.GONE
                        }
                    }
                })
                picker.showBelow(view)
            }
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Account popup, prefilled with the current tv_user_name text. Confirming sets
                // userName and reloads; cancelling changes nothing.
                userNamePopup = userNamePopup ?: CommonInputPopup(this@ProfitReportActivity)
                userNamePopup?.let { popup ->
                    popup.setInputText(findViewById<TextView>(R.id.tv_user_name).text.toString())
                    popup.setListener(object : CommonInputPopup.OnInputListener {
                        override fun onCancel(v: View) {}

                        override fun onConfirm(v: View, value2: String) {
                            findViewById<TextView>(R.id.tv_user_name).text = value2
                            userName = value2 ?: ""
                            findViewById<TextView>(R.id.tv_info).text =
                                LocaleStrings.getLocalizedString(R.string.common_account) + "：" + userName + "\t" + getPlatformName() + "：" + gameName + "\n" + LocaleStrings.getLocalizedString(
                                    R.string.common_time
                                ) + "：" + startDate + " " + LocaleStrings.getLocalizedString(R.string.bettingrecord_to) + " " + endDate
                            loadReport()
                        }
                    })
                    popup.show(view)
                }
            }
        })

        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Date picker with six fixed choices, in the order setDateRange expects; the
                // adapter position is 0-based, hence the + 1.
                dayPicker = dayPicker ?: CommonListPopup(this@ProfitReportActivity)
                dayPicker?.let { picker ->
                    picker.setData(
                        mutableListOf(
                            LocaleStrings.getLocalizedString(R.string.common_today),
                            LocaleStrings.getLocalizedString(R.string.common_yesterday),
                            LocaleStrings.getLocalizedString(R.string.common_this_week),
                            LocaleStrings.getLocalizedString(R.string.common_last_week),
                            LocaleStrings.getLocalizedString(R.string.common_this_month),
                            LocaleStrings.getLocalizedString(R.string.common_last_month)
                        )
                    )
                    picker.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
                        override fun onItemClick(
                            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                            view: View,
                            position: Int
                        ) {
                            val text = (adapter.getItem(position) as String)
                            // tv_three only shows the chosen label; setDateRange sets the dates
                            // that are actually sent.
                            findViewById<TextView>(R.id.tv_three).text = text
                            setDateRange(position + 1)
                            loadReport()
                        }
                    })
                    picker.showBelow(view)
                }
            }
        })

    }

    /**
     * Refreshes the header, then sends two requests chosen by game. The lottery path clears
     * vendorCode first, so child screens get no code, and then sends the summary and daily list.
     * Any other game sends the vendor summary and vendor daily list. The header shows intentName
     * when getQueryUserName returns empty.
     */
    fun loadReport() {
        findViewById<TextView>(R.id.tv_info).text =
            LocaleStrings.getLocalizedString(R.string.common_account) + "：" + getQueryUserName().ifEmpty { intentName } + " " + platformName + "：" + gameName + "\n" + LocaleStrings.getLocalizedString(
                R.string.common_time
            ) + "：" + startDate + " " + LocaleStrings.getLocalizedString(R.string.bettingrecord_to) + " " + endDate
        if (defaultGameName == gameName) {
            vendorCode = ""
            requestProfitReport()
            requestTodayProfitReport()
        } else {
            requestVendorProfitReport()
            requestTodayVendorReport()
        }
    }

    /**
     * Lottery summary for the range, account and reportType. It fills the totals, colours the
     * profit and builds rawString.
     */
    private fun requestProfitReport() {
        val request = ProfitReportRequest()
        request.setMethod("report_profit")
        request.data.starttime = "$startDate 00:00:00"
        request.data.endtime = "$endDate 23:59:59"
        request.data.type = reportType
        request.data.username = getQueryUserName()
        // The callback object is created first so that also can pass it both to createService and
        // to enqueue. No call is made if createService returns null.
        object : ApiCallback<ProfitReportResponse>(baseContext, request, null) {

            override fun onSuccess(response: ProfitReportResponse?) {
                response?.data?.let { data ->
                    if (defaultGameName == gameName) {
                        // A missing or zero total_profit is shown as 0.00 directly instead of
                        // going through formatAmount.
                        if ((data.total?.total_profit ?: 0.0) == 0.0) {
                            findViewById<TextView>(R.id.tv_profit).text = "0.00"
                        } else {
                            findViewById<TextView>(R.id.tv_profit).text = MoneyUtils.formatAmount(data.total?.total_profit?.toString())
                        }
                        findViewById<TextView>(R.id.tv_bonus).text = MoneyUtils.formatAmount(data.total?.total_bonus?.toString())
                        findViewById<TextView>(R.id.tv_bets).text = MoneyUtils.formatAmount(data.total?.total_bets?.toString())
                        findViewById<TextView>(R.id.tv_points).text = MoneyUtils.formatAmount("${data.total?.total_points}")
                    }

                    // Negative profit gets color_02ad1e; zero or positive gets color_ff361b, the
                    // same rule the daily rows use.
                    if ((data.total?.total_profit ?: 0.0) < 0) {
                        findViewById<TextView>(R.id.tv_profit).setTextColor(ResourceUtil.getColor2(R.color.color_02ad1e))
                    } else {
                        findViewById<TextView>(R.id.tv_profit).setTextColor(ResourceUtil.getColor2(R.color.color_ff361b))
                    }

                    // A string template turns a null field into the text null before formatAmount
                    // receives it.
                    val payment = MoneyUtils.formatAmount("${data.total?.total_payment}")
                    findViewById<TextView>(R.id.tv_payment).text = payment

                    val withdraw = MoneyUtils.formatAmount("${data.total?.total_withdraw}")
                    findViewById<TextView>(R.id.tv_withdraw).text = withdraw

                    val activityText = MoneyUtils.formatAmount("${data.total?.total_activity}")
                    findViewById<TextView>(R.id.tv_activity).text = activityText

                    val totalChildNum = "${data.iTotalChildNum}"
                    findViewById<TextView>(R.id.tv_total_child_num).text = totalChildNum

                    val childNum = "${data.childnum}"
                    findViewById<TextView>(R.id.tv_child_num).text = childNum

                    // These are the same formatted strings shown on screen, kept in this order so
                    // the child screen gets matching figures.
                    setRawString("$payment&$withdraw&$activityText&$totalChildNum&$childNum")

                }
                // Runs even when the response or its data is null.
                dismissLoadingDialogDelayed()
            }

            // Any failure replaces every summary value with --.
            override fun onError(e: Throwable) {
                resetReportViews()
            }

            override fun onServerError(
                retrofitResponse: retrofit2.Response<ProfitReportResponse>?, code: Int, message: String?
            ) {
                resetReportViews()
            }
        }.also {
            // Each request in this screen sets the ApiManager timeout to 60 before creating its
            // service.
            ApiManager.setTimeout(60)
            ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, it)?.queryProfitReport(request)
                ?.enqueue(it)
        }
    }

    /**
     * Lottery daily rows for the range and account, page p with 200 rows per page. Unlike
     * requestProfitReport, it sends no reportType.
     */
    private fun requestTodayProfitReport() {
        val request = TodayProfitReportRequest()
        request.setMethod("report_profit")
        // The also block sets endtime as a side effect while starttime is being assigned, so both
        // ends of the range are filled.
        request.data.starttime = "$startDate 00:00:00".also { request.data.endtime = "$endDate 23:59:59" }
        request.data.p = page
        request.data.pn = 200
        request.data.username = getQueryUserName()

        object : ApiCallback<TodayProfitReportResponse>(baseContext, request, null) {

            override fun onSuccess(response: TodayProfitReportResponse?) {
                // The list is cleared before refilling, so a null response leaves it empty.
                todayResults.clear()
                response?.data?.results?.let { results ->
                    todayResults.addAll(results)
                }

                // The adapter is attached here rather than in initView, so a lottery response with
                // rows switches the list back from vendorAdapter. With no rows, only the empty
                // image changes.
                if (todayResults.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rv_today_report_list).adapter = todayAdapter
                    todayAdapter?.setNewData(todayResults)
                    findViewById<ImageView>(R.id.iv_empty_data).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_empty_data).visibility = View.VISIBLE
                }
                dismissLoadingDialogDelayed()
            }

            // Network failures show the shared network error text; server errors show the server's
            // message.
            override fun onError(e: Throwable) {
                showError(resources.getString(R.string.common_network_error))
            }

            override fun onServerError(
                retrofitResponse: retrofit2.Response<TodayProfitReportResponse>?, code: Int, message: String?
            ) {
                showError(message)
            }
        }.also {
            ApiManager.setTimeout(60)
            ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, it)
                ?.queryTodayProfitReport(request)?.enqueue(it)
        }
    }

    /**
     * Vendor daily rows, sent with modeType 1. game_type is the vendor_code of the last gameList
     * entry whose name equals gameName, or null when no entry matches.
     */
    private fun requestTodayVendorReport() {
        val request = TodayVendorProfitReportRequest()

        with(request.data) {
            request.setMethod("projectgame_todayPlay")
            starttime = "${startDate} 00:00:00"
            endtime = "${endDate} 23:59:59"
            page = 1
            pn = 200
            username = getQueryUserName()
            modeType = 1
            game_type = gameList.lastOrNull { it.name == gameName }?.vendor_code
        }

        object : ApiCallback<TodayVendorProfitReportResponse>(baseContext, request, null) {
            override fun onSuccess(response: TodayVendorProfitReportResponse?) {
                vendorResults.clear()
                response?.data?.result?.let { result ->
                    vendorResults.addAll(result)
                }

                // On rows, vendorAdapter takes over rv_today_report_list; with none, only the
                // empty image is shown.
                if (vendorResults.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rv_today_report_list).adapter = vendorAdapter
                    vendorAdapter?.setNewData(vendorResults)
                    findViewById<ImageView>(R.id.iv_empty_data).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_empty_data).visibility = View.VISIBLE
                }
            }

            /**
             * On failure both adapters are cleared and the empty image is shown, whichever list
             * was on screen.
             */
            override fun onError(e: Throwable) {
                vendorAdapter?.setNewData(null)
                todayAdapter?.setNewData(null)
                findViewById<ImageView>(R.id.iv_empty_data).visibility = View.VISIBLE
                showError(resources.getString(R.string.common_network_error))
            }

            override fun onServerError(
                retrofitResponse: retrofit2.Response<TodayVendorProfitReportResponse>?, code: Int, message: String?
            ) {
                vendorAdapter?.setNewData(null)
                todayAdapter?.setNewData(null)
                findViewById<ImageView>(R.id.iv_empty_data).visibility = View.VISIBLE
                showError(message)
            }
        }.also {
            ApiManager.setTimeout(60)
            ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, it)
                ?.queryTodayVendorProfitReport(request)?.enqueue(it)
        }
    }

    /**
     * Fetches the vendor game list with type 4 and show_cp "1". tv_one then shows the first game's
     * name, but gameName keeps its value until a game is picked.
     */
    private fun requestVendorGames() {
        val request = GetVendorGameRequest()
        request.setMethod("default_getgames")
        request.data.type = 4
        request.data.show_cp = "1"

        object : ApiCallback<GetVendorGameResponse>(baseContext, request, null) {
            override fun onSuccess(response: GetVendorGameResponse?) {
                // An empty list keeps the previous gameList and tv_one text. dismissLoadingDialogDelayed sits
                // inside the let, so a null data does not dismiss the loading dialog from here.
                response?.data?.let { data ->
                    if (data.isNotEmpty()) {
                        gameList.clear()
                        gameList.addAll(data)
                        findViewById<TextView>(R.id.tv_one).text = data[0].name
                    }
                    dismissLoadingDialogDelayed()
                }
            }

            override fun onError(e: Throwable) {
                showError(resources.getString(R.string.common_network_error))
            }

            override fun onServerError(
                retrofitResponse: retrofit2.Response<GetVendorGameResponse>?, code: Int, message: String?
            ) {
                showError(message)
            }
        }.also {
            ApiManager.setTimeout(60)
            ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, it)
                ?.queryVendorGame(request)?.enqueue(it)
        }
    }

    /**
     * Vendor summary with modeType 0 and reportType. Profits, points and realbets arrive as
     * strings and are shown as received.
     */
    private fun requestVendorProfitReport() {
        val request = VendorProfitReportRequest()

        with(request.data) {
            request.setMethod("projectgame_todayPlay")
            starttime = "${startDate} 00:00:00"
            endtime = "${endDate} 23:59:59"
            page = 1
            pn = 200
            type = reportType
            username = getQueryUserName()
            modeType = 0
            // The vendor_code lookup matches by name, as in requestTodayVendorReport, and falls
            // back to an empty string when no game matches.
            vendorCode = gameList.lastOrNull { it.name == gameName }?.vendor_code ?: ""
            game_type = vendorCode
        }

        object : ApiCallback<VendorProfitReportResponse>(baseContext, request, null) {

            override fun onSuccess(response: VendorProfitReportResponse?) {
                response?.data?.let {
                    // The sign is read from the text: any - in profits selects color_02ad1e.
                    if (it.profits?.contains("-") == true) {
                        findViewById<TextView>(R.id.tv_profit).setTextColor(ResourceUtil.getColor2(R.color.color_02ad1e))
                    } else {
                        findViewById<TextView>(R.id.tv_profit).setTextColor(ResourceUtil.getColor2(R.color.color_ff361b))
                    }
                    val lottery_board = it.profits ?: "0.00"
                    // A null or empty profits value, or exactly "0.0", shows --. Any other text,
                    // "0.00" included, is shown as received.
                    if (it.profits.isNullOrEmpty() || it.profits == "0.0") {
                        findViewById<TextView>(R.id.tv_profit).text = "--"
                    } else {
                        findViewById<TextView>(R.id.tv_profit).text = lottery_board
                    }
                    findViewById<TextView>(R.id.tv_vendor_points).text = it.points
                    // A null or empty realbets value shows 0.00.
                    if (it.realbets.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tv_bets).text = "0.00"
                    } else {
                        findViewById<TextView>(R.id.tv_bets).text = it.realbets
                    }
                    // The dismissal sits inside let, so a response with null data does not close
                    // the dialog from here.
                    dismissLoadingDialogDelayed()
                }
            }

            override fun onError(e: Throwable) {
                resetReportViews()
            }

            override fun onServerError(
                retrofitResponse: retrofit2.Response<VendorProfitReportResponse>?, code: Int, message: String?
            ) {
                resetReportViews()
            }
        }.also {
            ApiManager.setTimeout(60)
            ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, it)
                ?.queryVendorProfitReport(request)?.enqueue(it)
        }
    }

    /**
     * Shared failure path of both summary requests. It clears the account popup hint, sets every
     * summary value to -- and dismisses the dialog, leaving the daily list as it was.
     */
    private fun resetReportViews() {
        userNamePopup?.setHint2("")
        findViewById<TextView>(R.id.tv_profit).text = "--"
        findViewById<TextView>(R.id.tv_bonus).text = "--"
        findViewById<TextView>(R.id.tv_points).text = "--"
        findViewById<TextView>(R.id.tv_bets).text = "--"
        findViewById<TextView>(R.id.tv_vendor_points).text = "--"
        findViewById<TextView>(R.id.tv_payment).text = "--"
        findViewById<TextView>(R.id.tv_withdraw).text = "--"
        findViewById<TextView>(R.id.tv_activity).text = "--"
        findViewById<TextView>(R.id.tv_total_child_num).text = "--"
        findViewById<TextView>(R.id.tv_child_num).text = "--"
        dismissLoadingDialogDelayed()
    }

    /**
     * Dismisses first, then shows message as a toast; on server errors message may be null.
     */
    private fun showError(message: String?) {
        dismissLoadingDialogDelayed()
        ToastUtils2.show3(message)
    }

    /**
     * Sets up the title bar, works out which account is shown, prepares the list and both
     * adapters, and fills the static labels.
     */
    override fun initView() {
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.common_profit_report))
        titleBar.setLeftVisible(true)
        titleBar.setRightVisible(true)
        // The down triangle is tinted white and given explicit 10 dp square bounds, because
        // setCompoundDrawables draws a drawable only within bounds it already has.
        val drawable = ResourceUtil.getDrawable2(R.mipmap.triangle_down)
        drawable?.setTint(Color.WHITE)
        val mDrawableWidth = DensityUtil.dp2px(10f, baseContext)
        drawable?.setBounds(0, 0, mDrawableWidth, mDrawableWidth)
        titleBar.tvRight.setCompoundDrawables(null, null, drawable, null)
        titleBar.tvRight.setCompoundDrawablePadding(DensityUtil.dp2px(4f, baseContext))
        titleBar.setRightText(LocaleStrings.getLocalizedString(R.string.agency_all_report))
        findViewById<SegmentTabLayout>(R.id.tab_type).setTabData(
            arrayOf(
                LocaleStrings.getLocalizedString(R.string.agency_group),
                LocaleStrings.getLocalizedString(R.string.agency_you)
            )
        )
        findViewById<TextView>(R.id.tv_two).text = LocaleStrings.getLocalizedString(R.string.common_account)
        findViewById<TextView>(R.id.tv_three).text = LocaleStrings.getLocalizedString(R.string.common_today)
        // Without a uName extra, the logged-in user's name becomes both intentName and userName,
        // and fromIntent is false.
        if (intent.getStringExtra("uName") == null) {
            UserManager.getInstance(baseContext).getUser()?.let { userModel ->
                intentName = userModel.username.also { userName = it }
                userType = userModel.usertype
                findViewById<TextView>(R.id.tv_user_name).text = userName
            }
            fromIntent = false
        } else {
            // With the extra, intentName and the visible name come from uName and userType from
            // uType, while userName stays empty.
            intentName = intent.getStringExtra("uName").also {
                findViewById<TextView>(R.id.tv_user_name).text = it
            }
            userType = intent.getStringExtra("uType")
            fromIntent = true
        }

        // Type "0" gets the member badge and hides tv_subordinate; every other type gets the proxy
        // badge and shows it.
        if (userType == "0") {
            findViewById<TextView>(R.id.tv_user_type).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_member)
            findViewById<TextView>(R.id.tv_user_type).setTextColor(ResourceUtil.getColor2(R.color.color_ff701f))
            findViewById<TextView>(R.id.tv_user_type).background =
                ResourceUtil.getDrawable2(R.drawable.shape_circle_ffd569)
            findViewById<TextView>(R.id.tv_subordinate).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_user_type).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_proxy)
            findViewById<TextView>(R.id.tv_user_type).setTextColor(ResourceUtil.getColor2(R.color.color_a06bf1))
            findViewById<TextView>(R.id.tv_user_type).background =
                ResourceUtil.getDrawable2(R.drawable.shape_circle_e2cefe)
            findViewById<TextView>(R.id.tv_subordinate).visibility = View.VISIBLE
        }

        // Vertical list with divider lines. Whichever daily request returns rows attaches its
        // adapter.
        findViewById<RecyclerView>(R.id.rv_today_report_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_today_report_list).addItemDecoration(
            DividerItemDecoration(baseContext, LinearLayoutManager.VERTICAL)
        )
        // Both adapters use the same row layout. Each bind hides tv_points, removes compound
        // drawables and sets 20 dp right padding on tv_profit, so rows look the same whichever
        // adapter filled them.
        todayAdapter = object :
            BaseQuickAdapter<TodayProfitReportResponse.Result, BaseViewHolder>(R.layout.layout_today_profit_report_list_item) {

            override fun convert(helper: BaseViewHolder, item: TodayProfitReportResponse.Result) {
                helper.setText(R.id.tv_time, item.day)
                helper.setText(R.id.tv_bets, item.teamrealbets)
                // Zero profit gets the non-negative colour color_ff361b.
                if (item.total_profit >= 0) {
                    helper.setTextColor(R.id.tv_profit, ResourceUtil.getColor2(R.color.color_ff361b))
                } else {
                    helper.setTextColor(R.id.tv_profit, ResourceUtil.getColor2(R.color.color_02ad1e))
                }
                helper.setGone(R.id.tv_points, false)
                helper.setText(R.id.tv_profit, MoneyUtils.formatAmount(item.total_profit))
                with(helper.getView<TextView>(R.id.tv_profit)) {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    setPadding(0, 0, DensityUtil.dp2px(20f, baseContext), 0)
                }
            }
        }

        vendorAdapter = object :
            BaseQuickAdapter<TodayVendorProfitReportResponse.Result, BaseViewHolder>(R.layout.layout_today_profit_report_list_item) {
            override fun convert(
                helper: BaseViewHolder,
                item: TodayVendorProfitReportResponse.Result
            ) {
                helper.setText(R.id.tv_time, item.day)
                helper.setText(R.id.tv_bets, item.bets)
                // An empty or unparsable bonus counts as 0.0 and gets the non-negative colour.
                if ((item.bonus.toDoubleOrNull() ?: 0.0) >= 0) {
                    helper.setTextColor(R.id.tv_profit, ResourceUtil.getColor2(R.color.color_ff361b))
                } else {
                    helper.setTextColor(R.id.tv_profit, ResourceUtil.getColor2(R.color.color_02ad1e))
                }
                helper.setGone(R.id.tv_points, false)
                helper.setText(R.id.tv_profit, MoneyUtils.formatAmount(item.bonus))
                with(helper.getView<TextView>(R.id.tv_profit)) {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    setPadding(0, 0, DensityUtil.dp2px(20f, baseContext), 0)
                }
            }
        }

        // The next-page arrow and text are greyed with color_999999.
        findViewById<ImageView>(R.id.iv_next_page).setColorFilter(ResourceUtil.getColor2(R.color.color_999999))
        findViewById<TextView>(R.id.tv_next_page).setTextColor(ResourceUtil.getColor2(R.color.color_999999))

        findViewById<TextView>(R.id.tv_bet_running).text = LocaleStrings.getLocalizedString(R.string.common_liushui)
        findViewById<TextView>(R.id.tv_bet_back).text = LocaleStrings.getLocalizedString(R.string.common_bet_rebate)
        // Sets gameName and defaultGameName to the same localized lottery string, so loadReport
        // takes the lottery path until a vendor is picked.
        gameName = LocaleStrings.getLocalizedString(R.string.common_lottery)
        platformName = LocaleStrings.getLocalizedString(R.string.common_platform)
        defaultGameName = LocaleStrings.getLocalizedString(R.string.common_lottery)
        // Formula label built from the localized profit total, reward sent, liushui and bet rebate
        // labels, joined with =, - and +.
        findViewById<TextView>(R.id.tv_profit_label).text = "(" + LocaleStrings.getLocalizedString(R.string.common_profit_total) + "=" + LocaleStrings.getLocalizedString(R.string.common_reward_send) + "-" + LocaleStrings.getLocalizedString(
            R.string.common_liushui
        ) + "+" + LocaleStrings.getLocalizedString(R.string.common_bet_rebate) + ")"
        findViewById<TextView>(R.id.tv_touzhu_text).text = LocaleStrings.getLocalizedString(R.string.common_bet_amount)
        findViewById<TextView>(R.id.tv_info).text = LocaleStrings.getLocalizedString(R.string.common_account) + "：" + userName + "\t" + platformName + "：" + gameName + "\n" + LocaleStrings.getLocalizedString(
            R.string.common_time
        ) + "：" + startDate + " " + LocaleStrings.getLocalizedString(R.string.bettingrecord_to) + " " + endDate
        // The dialog is shown only here, once. Later loadReport calls do not show it again, and
        // dismissLoadingDialogDelayed is the only place that hides it.
        loadingDialog.show()
    }

    /**
     * Dismisses the loading dialog after a short delay.
     */
    fun dismissLoadingDialogDelayed() {
        // dismissHandler is bound to the looper of the thread that created the activity, and the
        // dismissal runs 1500 ms later. Each call posts its own runnable, and nothing counts
        // pending requests. The first
        // caller therefore closes the dialog even while other requests are still running. Later
        // runnables find it hidden and do nothing.
        dismissHandler.postDelayed({
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }, 1500)
    }

    /**
     * Removes queued dismissals so none runs after destruction. A visible dialog is dismissed
     * before super.onDestroy so its window does not outlive the activity.
     */
    override fun onDestroy() {
        dismissHandler.removeCallbacksAndMessages(null)
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Returns the field itself, not a copy, so callers see later refills.
     */
    fun getTodayResults(): ArrayList<TodayProfitReportResponse.Result> {
        return todayResults
    }

    fun getVendorCode(): String {
        return vendorCode
    }

    /**
     * Returns the field itself, so callers see each later vendor refill.
     */
    fun getVendorResults(): ArrayList<TodayVendorProfitReportResponse.Result> {
        return vendorResults
    }

    fun getPlatformName(): String {
        return platformName
    }

    /**
     * Summary string last built by the lottery summary callback; it is empty until that callback
     * succeeds.
     */
    fun getRawString(): String {
        return rawString
    }

    fun setRawString(rawString: String) {
        this.rawString = rawString
    }

    /**
     * Returns fromIntent, which is true when the account came from the uName extra.
     */
    fun isFromMember(): Boolean {
        return fromIntent
    }

}
