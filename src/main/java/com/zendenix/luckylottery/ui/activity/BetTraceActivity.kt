/*
 * Sets up and submits a follow-up bet, in which one bet order repeats over a run of upcoming
 * issues. It reads the order, its projects and the total count from the launching intent and
 * fetches the current issue list. The first N issues are shown as rows. On tab 0 each row's times
 * default to one shared value, and on tab 1 they default to multiplier raised to the row index.
 * The count and times dialogs, row edits and tab switches all change shared state (issues,
 * traceTimeMap and the adapter data), then recompute traceMoney through calculateTraceMoney. A
 * countdown broadcast reloads the issues, and submitting sends the rows and totals in one order
 * request, then shows a result or recharge dialog.
 */
package com.zendenix.luckylottery.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.annotation.IdRes
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendenix.common.views.tabIndicator.TabEntry
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.DataCache
import com.zendenix.luckylottery.data.request.GetIssueListNowRequest
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GetIssueListNowResponse
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.dialog.BankSelectDialog
import com.zendenix.luckylottery.dialog.ConfirmDialog
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.listener.TextWatcherAdapter
import com.zendenix.luckylottery.model.LotteryBetOrderModel
import com.zendenix.luckylottery.util.MoneyUtils
import retrofit2.Response
import java.math.BigDecimal
import kotlin.math.pow
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.utils.LocaleStrings

class BetTraceActivity : BaseTitleActivity() {

    /**
     * Set in initView and used again in onDestroy to unregister timeEndReceiver, so initView must
     * run before the activity is destroyed.
     */
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var timeEndReceiver: TimeEndReceiver
    /**
     * Read from the intent in initView; loadIssueList and submitBet take lotteryid from it, and
     * submitBet also reads isOffical.
     */
    private var order: LotteryBetOrderModel? = null
    private var projects: ArrayList<PostBetOrderRequest.Project>? = null
    /**
     * Taken from the intent and sent unchanged as lt_total_nums.
     */
    private var totalNums: Long = 0
    /**
     * Cost of all projects at times 1, the sum of money divided by times. For example, projects of
     * 20 at times 2 and 6 at times 3 give 10 + 2 = 12. Every row amount and total multiplies this
     * value.
     */
    private var totalMoney: Double = 0.0
    /**
     * Set from the issue-list response's now value and sent as lt_issue_start, so it stays null
     * until a load succeeds.
     */
    private var startIssue: String? = null
    /**
     * Chosen in initView from the cached init data. It switches the stop-checkbox label and the
     * success dialog title.
     */
    private var stopAfterProfit: Boolean = false

    /**
     * Default times for every row on tab 0, set from the times dialog. Non-numeric choices fall
     * back to 1.
     */
    private var sameTimes = 1
    /**
     * Base for tab 1 rows: the row at index i defaults to multiplier^i, so with 2 the rows read 1,
     * 2, 4, 8 and so on.
     */
    private var multiplier = 2
    /**
     * Row count for tab 0, kept apart from doubleIssueCount so each tab remembers its own count
     * across switches.
     */
    private var sameIssueCount = 10
    private var doubleIssueCount = 10
    /**
     * Full issue list from the last successful load. The rows hold a copied prefix of it, never
     * the list itself after trimming.
     */
    val issues: ArrayList<String> = ArrayList()
    /**
     * Issue to user-typed times, stored as a whole-number string. An entry overrides the tab
     * default in the row display, buildTraceList and calculateTraceMoney. It is cleared on tab
     * switch, count change and times change.
     */
    private var traceTimeMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Total over all listed issues, recomputed by calculateTraceMoney after each change.
     */
    private var traceMoney = BigDecimal(0)
    /**
     * Created on the first tap and then reused, with its names, selection and listener reset on
     * each open.
     */
    private var issueDialog: BankSelectDialog? = null
    private var timesDialog: BankSelectDialog? = null

    private lateinit var traceAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Id-to-view cache filled lazily by findView.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bet_task
    }

    override fun onPreInflate() {
        super.onPreInflate()
        // Only enqueues the request; onSuccess later uses traceAdapter and the views, which
        // initView sets up.
        loadIssueList()
    }

    override fun initData() {
        (findView(R.id.tv_confirm) as TextView).setOnClickListener { submitBet() }

        (findView(R.id.cl_trace) as CommonTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Typed times belong to the previous tab's defaults, so they are dropped, and the
                // rows are redrawn with the new tab's defaults.
                traceTimeMap.clear()
                traceAdapter.notifyDataSetChanged()
                // The header shows the selected tab's own count and times, since each tab keeps
                // separate values.
                if (position == 0) {
                    (findView(R.id.tv_issue_count) as TextView).text = sameIssueCount.toString()
                    (findView(R.id.tv_total_issue_count) as TextView).text =
                        buildTotalIssueText(sameIssueCount)
                    (findView(R.id.tv_times) as TextView).text = sameTimes.toString()
                } else {
                    (findView(R.id.tv_issue_count) as TextView).text = doubleIssueCount.toString()
                    (findView(R.id.tv_total_issue_count) as TextView).text =
                        buildTotalIssueText(doubleIssueCount)
                    (findView(R.id.tv_times) as TextView).text = multiplier.toString()
                }
                // trimTraceIssues replaces the adapter data and calculateTraceMoney sums over that
                // data, so the trim must come first.
                trimTraceIssues()
                traceMoney = calculateTraceMoney()
                (findView(R.id.tv_total_amount) as TextView).text = buildTotalAmountText(traceMoney)
            }

            override fun onTabReselect(position: Int) {}
        })

        (findView(R.id.tv_issue_count) as TextView).setOnClickListener {
            // Reuses the dialog made on an earlier tap.
            issueDialog = issueDialog ?: BankSelectDialog(this@BetTraceActivity)
            val issueList = arrayListOf(
                "1期",
                "2期",
                "3期",
                "4期",
                "5期",
                "6期",
                "7期",
                "8期",
                "9期",
                "10期",
                "11期",
                "12期",
                "13期",
                "14期",
                "15期",
                "16期",
                "17期",
                "18期",
                "19期",
                "20期"
            )
            // Preselects the entry matching the active tab's current count; indexOf gives -1 when
            // no entry's text matches.
            if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
                issueDialog?.selectedPosition = (
                    issueList.indexOf(
                        LocaleStrings.getLocalizedString(
                            R.string.lottery_betting_period_2,
                            sameIssueCount
                        )
                    )
                )
            } else {
                issueDialog?.selectedPosition = (
                    issueList.indexOf(
                        LocaleStrings.getLocalizedString(
                            R.string.lottery_betting_period_2,
                            doubleIssueCount
                        )
                    )
                )
            }
            issueDialog?.setBankNames(issueList)
            issueDialog?.setListener(object : BankSelectDialog.OnBankSelectedListener {
                override fun onBankSelected(bankName: String?) {
                    // Removes the localized period suffix to leave the digits; a null or
                    // non-numeric result makes the count 0.
                    val issueStr =
                        bankName?.replace(LocaleStrings.getLocalizedString(R.string.common_period2), "")
                    (findView(R.id.tv_issue_count) as TextView).text = issueStr
                    if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
                        sameIssueCount = issueStr?.toIntOrNull() ?: 0
                        (findView(R.id.tv_total_issue_count) as TextView).text =
                            buildTotalIssueText(sameIssueCount)
                    } else {
                        doubleIssueCount = issueStr?.toIntOrNull() ?: 0
                        (findView(R.id.tv_total_issue_count) as TextView).text =
                            buildTotalIssueText(doubleIssueCount)
                    }
                    // The rows are trimmed to the new count, typed times are dropped, and the
                    // total is recomputed over the new rows.
                    trimTraceIssues()
                    traceTimeMap.clear()
                    traceMoney = calculateTraceMoney()
                    (findView(R.id.tv_total_amount) as TextView).text = buildTotalAmountText(traceMoney)
                }
            })
            issueDialog?.show()
        }

        (findView(R.id.tv_times) as TextView).setOnClickListener {
            // Reuses the dialog made on an earlier tap.
            timesDialog = timesDialog ?: BankSelectDialog(this@BetTraceActivity)
            val issueList = arrayListOf(
                "1${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "2${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "3${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "4${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "5${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "6${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "7${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "8${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "9${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "10${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "11${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "12${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "13${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "14${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "15${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "16${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "17${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "18${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "19${LocaleStrings.getLocalizedString(R.string.betting_bei)}",
                "20${LocaleStrings.getLocalizedString(R.string.betting_bei)}"
            )
            // Preselects the entry built from the active tab's times value plus the same localized
            // suffix used to build the list.
            if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
                timesDialog?.selectedPosition = (
                    issueList.indexOf(
                        "${sameTimes}${LocaleStrings.getLocalizedString(
                            R.string.betting_bei
                        )}"
                    )
                )
            } else {
                timesDialog?.selectedPosition = (
                    issueList.indexOf(
                        "${multiplier}${LocaleStrings.getLocalizedString(
                            R.string.betting_bei
                        )}"
                    )
                )
            }
            timesDialog?.setBankNames(issueList)
            timesDialog?.setListener(object : BankSelectDialog.OnBankSelectedListener {
                override fun onBankSelected(bankName: String?) {
                    // Removes the localized times suffix; the parse below falls back to 1 when the
                    // rest is not a number.
                    val timesStr =
                        bankName?.replace(LocaleStrings.getLocalizedString(R.string.betting_bei), "")
                    (findView(R.id.tv_times) as TextView).text = timesStr
                    if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
                        sameTimes = timesStr?.toIntOrNull() ?: 1
                    } else {
                        multiplier = timesStr?.toIntOrNull() ?: 1
                    }
                    // Rows are redrawn with the new default, and all typed times are discarded so
                    // every row follows it.
                    traceAdapter.notifyDataSetChanged()
                    traceTimeMap.clear()
                    traceMoney = calculateTraceMoney()
                    (findView(R.id.tv_total_amount) as TextView).text = buildTotalAmountText(traceMoney)
                }
            })
            timesDialog?.show()
        }
    }

    override fun initView() {
        // The receiver listens for the countdown action and reloads issues; onDestroy unregisters
        // it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        timeEndReceiver = TimeEndReceiver(this)
        localBroadcastManager.registerReceiver(
            timeEndReceiver,
            IntentFilter("bet_count_down_broad_cast_action")
        )

        // Hard cast: the intent must carry this extra or the cast fails.
        order = intent.getSerializableExtra("extra_bet_order") as LotteryBetOrderModel
        totalNums = intent.getLongExtra("extra_bet_total_nums", 0)
        projects = intent.getParcelableArrayListExtra("extra_bet_projects")

        // Dividing by times gives each project's cost at times 1, so row amounts can be rebuilt
        // from any row times.
        projects?.forEach {
            totalMoney += it.money / it.times
        }

        titleBar.setTitleText("追号配置")
        titleBar.setLeftVisible(true)
        titleBar.setRightVisible(true)

        val tabEntry = arrayListOf<CustomTabEntity>(
            TabEntry(
                "同倍追号",
                0,
                0
            ),
            TabEntry(
                "翻倍追号",
                0,
                0
            )
        )
        (findView(R.id.cl_trace) as CommonTabLayout).setTabData(tabEntry)

        (findView(R.id.rv_trace) as RecyclerView).layoutManager = LinearLayoutManager(baseContext)
        // stopAfterProfit is true only when the cached init data's skins value equals the fixed
        // value here.
        val initData = DataCache.getInstance().getInitData()
        stopAfterProfit = initData.skins == "cp500licai"
        if (stopAfterProfit) {
            (findView(R.id.tv_stop_trace) as TextView).text = "盈利后停止追号"
        } else {
            (findView(R.id.tv_stop_trace) as TextView).text = "中奖后停止追号"
        }
        (findView(R.id.rv_trace) as RecyclerView).addItemDecoration(
            DividerItemDecoration(
                baseContext,
                DividerItemDecoration.VERTICAL
            )
        )
        // Rows are issue strings; each row shows its times in an editable field and the resulting
        // money.
        traceAdapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_bet_task_list_item) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    val issue = item
                    // Recycled rows keep the watcher of the issue they showed before. Removing it
                    // before setText stops that row's old issue from being updated and keeps
                    // watchers from piling up.
                    helper.getView<EditText>(R.id.et_times).let { et ->
                        (et.getTag(R.id.et_times) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
                    }
                    helper.setText(R.id.tv_issue, issue)
                    if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
                        // Same-times rows show their typed times, else sameTimes, with the matching amount.
                        val typedTimes = traceTimeMap[issue]
                        helper.setText(R.id.et_times, typedTimes ?: sameTimes.toString())
                        helper.setText(
                            R.id.tv_money,
                            "${typedTimes?.let { BigDecimal(it).multiply(BigDecimal(totalMoney.toString())) } ?: sameTimes * totalMoney}${LocaleStrings.getLocalizedString(
                                R.string.common_dollar
                            )}"
                        )
                    } else {
                        // Default times for the row's position. With multiplier 3 at position 2,
                        // pow gives 9.0, whose string gives BigDecimal 9.0 and setScale(0) gives
                        // 9.
                        val power = multiplier.toDouble().pow(helper.layoutPosition.toDouble())
                        val origin = BigDecimal(power.toString()).setScale(0)
                        // A typed value for this issue wins over the computed default.
                        if (traceTimeMap.containsKey(issue)) {
                            helper.setText(R.id.et_times, traceTimeMap[issue].toString())
                            helper.setText(
                                R.id.tv_money,
                                "${traceTimeMap[issue]?.let { BigDecimal(it).multiply(BigDecimal(totalMoney.toString())) }}${LocaleStrings.getLocalizedString(R.string.common_dollar)}"
                            )
                        } else {
                            helper.setText(R.id.et_times, origin.toString())
                            helper.setText(
                                R.id.tv_money,
                                "${origin.multiply(BigDecimal(totalMoney.toString()))}${LocaleStrings.getLocalizedString(
                                    R.string.common_dollar
                                )}"
                            )
                        }
                    }


                    // Moves the cursor to the end of the text set above.
                    val timsEt = helper.getView<EditText>(R.id.et_times)
                    timsEt.setSelection(timsEt.text.length)
                    val timesWatcher = object : TextWatcherAdapter() {
                        override fun afterTextChanged(s: Editable?) {
                            // Only react to edits the user makes in this field
                            if (currentFocus !== timsEt) {
                                return
                            }
                            // Empty or non-numeric text counts as 0, so the row shows 0 money and
                            // stores "0" for this issue.
                            val origin = s.toString().toBigDecimalOrNull()?.setScale(0)
                                ?: BigDecimal(0)
                            helper.setText(
                                R.id.tv_money,
                                "${origin.multiply(BigDecimal(totalMoney.toString()))}${LocaleStrings.getLocalizedString(
                                    R.string.common_dollar
                                )}"
                            )
                            // Stored as a string keyed by issue; buildTraceList and calculateTraceMoney
                            // read it back.
                            traceTimeMap[issue] = origin.toString()
                            // The header total is recomputed on every keystroke in a focused row.
                            traceMoney = calculateTraceMoney()
                            (findView(R.id.tv_total_amount) as TextView).text = buildTotalAmountText(traceMoney)
                        }
                    }
                    timsEt.addTextChangedListener(timesWatcher)
                    // Stored on the view so the next bind of this row can remove it first.
                    timsEt.setTag(R.id.et_times, timesWatcher)
                }
            }
        (findView(R.id.rv_trace) as RecyclerView).adapter = traceAdapter
        // Binds the full list until trimTraceIssues replaces it with a copied prefix.
        traceAdapter.setNewData(issues)

        (findView(R.id.tv_times) as TextView).text = sameTimes.toString()
        (findView(R.id.tv_total_issue_count) as TextView).text = buildTotalIssueText(sameIssueCount)
        (findView(R.id.tv_total_amount) as TextView).text = buildTotalAmountText(traceMoney)
    }

    /**
     * Fetches the current issue list for the order's lottery. On success it replaces issues and
     * startIssue, trims the rows and refreshes the total. The empty failure handlers leave the
     * rows and total as they were.
     */
    private fun loadIssueList() {
        val request = GetIssueListNowRequest()
        request.method = "play_cqssc"
        request.data.lotteryid = order?.lotteryid
        var call: ApiCallback<GetIssueListNowResponse> = object :
            ApiCallback<GetIssueListNowResponse>(
                baseContext,
                request,
                request.data.flag
            ) {
            override fun onSuccess(response: GetIssueListNowResponse?) {
                // Cleared first so a reload after a countdown broadcast replaces the list instead
                // of appending to it.
                issues.clear()
                startIssue = response?.data?.now
                // With no list in the response, issues stays empty but the adapter keeps its
                // earlier copied rows.
                response?.data?.list?.let {
                    issues.addAll(it)
                    trimTraceIssues()
                    traceMoney = calculateTraceMoney()
                    (findView(R.id.tv_total_amount) as TextView).text = buildTotalAmountText(traceMoney)
                }
            }

            override fun onServerError(response: Response<GetIssueListNowResponse>?, code: Int, message: String?) {

            }

            override fun onError(t: Throwable?) {

            }

        }
        // createService may return null, and the safe calls then skip sending the request.
        ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request,
            request.data.flag,
            call
        )?.queryIssueListNow(request)?.enqueue(call)
    }

    /**
     * Builds one order request from the intent data, the active tab's settings, the rows and the
     * totals, then posts it. Success shows the result dialog, a server error shows a toast, and a
     * network error shows a generic message.
     */
    private fun submitBet() {
        val request = PostBetOrderRequest()
        // The method string depends on the order's isOffical flag.
        request.method = if (order?.isOffical == true) "play_cqssc" else "play_cqssc-xy"
        request.data.lotteryid = order?.lotteryid
        request.data.lt_issue_start = startIssue
        // These selections are fixed values, not read from the screen.
        request.data.lt_sel_dyprize = "0|0"
        request.data.lt_sel_modes = "1"
        request.data.lt_sel_times = "1"
        request.data.lt_total_money = totalMoney
        request.data.lt_total_nums = totalNums
        request.data.lt_project = projects

        // Only the active tab's count is sent, though both counts are kept.
        request.data.lt_trace_count_input =
            if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
                sameIssueCount
            } else {
                doubleIssueCount
            }
        request.data.lt_trace_diff = 1
        request.data.lt_trace_if = "yes"
        // Issues in row order, matching the order of lt_trace_times.
        request.data.lt_trace_issues = collectTraceIssues()
        request.data.lt_trace_margin = 50
        request.data.lt_trace_times_margin = 1
        // The total from the last recompute, the same value shown in the header.
        request.data.lt_trace_money = traceMoney

        request.data.lt_trace_stop = if ((findView(R.id.cb_stop_task) as CheckBox).isChecked) {
            "yes"
        } else {
            "no"
        }
        // Times per issue in row order, using the same defaults as the rows and calculateTraceMoney.
        val traceList = buildTraceList()
        request.data.lt_trace_times = traceList
        // Both tab settings are sent whatever tab is active; the per-issue times come from
        // buildTraceList.
        request.data.lt_trace_times_diff = multiplier
        request.data.lt_trace_times_same = sameTimes
        val call = object : ApiCallback<PostBetOrderResponse>(
            baseContext,
            request,
            request.data.flag
        ) {
            override fun onSuccess(responseBody: PostBetOrderResponse) {
                showBetResult(responseBody)
            }

            override fun onServerError(
                response: Response<PostBetOrderResponse>,
                code: Int,
                errorMsg: String
            ) {
                // Only this localized message with its code suffix opens the recharge dialog; the
                // toast is shown in every case.
                if (errorMsg == "${LocaleStrings.getLocalizedString(R.string.lottery_betting_insufficient)}(001)"){
                    showRechargeDialog()
                }
                ToastUtils2.show3(errorMsg)
            }

            override fun onError(t: Throwable) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

        }
        ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, request.data.flag, call)
            ?.postBetOrder(request)
            ?.enqueue(call)
    }

    /**
     * Makes one trace per row in adapter order, using typed times where present and the active
     * tab's default otherwise. With multiplier 2 and four untyped rows on tab 1, the times are 1,
     * 2, 4, 8.
     */
    private fun buildTraceList(): MutableList<PostBetOrderRequest.Trace> {
        val traceList = arrayListOf<PostBetOrderRequest.Trace>()
        traceAdapter.data.forEachIndexed { index, s ->
            val trace = PostBetOrderRequest.Trace()
            trace.issue = s
            trace.times = traceTimeMap[s] ?: if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
                sameTimes.toString()
            } else {
                val newTwo =
                    BigDecimal(multiplier.toDouble().pow(index.toDouble()).toString())
                newTwo.setScale(0).toString()
            }
            traceList.add(trace)
        }
        return traceList
    }

    /**
     * Copies the row issues so the request holds its own list, not the adapter's.
     */
    private fun collectTraceIssues(): List<String> {
        val list = arrayListOf<String>()
        traceAdapter.data.forEach {
            list += it
        }
        return list
    }

    /**
     * Shows the first count issues for the active tab. If the count is larger than the loaded list
     * (count 10 with 6 issues), the adapter data is left unchanged.
     */
    private fun trimTraceIssues() {
        if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
            if (sameIssueCount <= issues.size) {
                // The rows get a copy of the first entries, not a view backed by issues.
                traceAdapter.setNewData(ArrayList(issues.subList(0, sameIssueCount)))
            }
        } else {
            if (doubleIssueCount <= issues.size) {
                traceAdapter.setNewData(ArrayList(issues.subList(0, doubleIssueCount)))
            }
        }
    }

    // Sums the money of all listed trace issues, using the edited times of an issue where present
    fun calculateTraceMoney(): BigDecimal {
        // Example with totalMoney 12 and three rows. On tab 0 with sameTimes 2 and one row typed
        // "5", the sum is 24 + 24 + 60 = 108. On tab 1 with multiplier 2 and no typed rows, it is
        // 12 + 24 + 48 = 84.
        var totalMoney = BigDecimal(0)
        if ((findView(R.id.cl_trace) as CommonTabLayout).currentTab == 0) {
            traceAdapter.data.forEachIndexed { index, s ->
                if (traceTimeMap[s] == null) {
                    // The product is computed as a double and then turned into a BigDecimal
                    // through its string form.
                    totalMoney += BigDecimal((sameTimes * this@BetTraceActivity.totalMoney).toString())
                } else {
                    totalMoney += BigDecimal(traceTimeMap[s]!!).multiply(
                        BigDecimal(
                            this@BetTraceActivity.totalMoney.toString()
                        )
                    )
                }
            }
        } else {
            traceAdapter.data.forEachIndexed { index, s ->
                if (traceTimeMap[s] == null) {
                    // Uses the list index, the same base as buildTraceList, so the total matches
                    // what is submitted.
                    totalMoney += BigDecimal(
                        multiplier.toDouble().pow(index).toString()
                    ).multiply(BigDecimal(this@BetTraceActivity.totalMoney.toString()))
                } else {
                    totalMoney += BigDecimal(traceTimeMap[s]!!).multiply(
                        BigDecimal(
                            this@BetTraceActivity.totalMoney.toString()
                        )
                    )
                }
            }
        }
        return totalMoney
    }

    /**
     * Offers recharge after an insufficient-balance error. The right-hand action opens the
     * recharge screen unless the shared maintenance flag is set; the other action has an empty
     * handler.
     */
    private fun showRechargeDialog() {
        val dialog = ConfirmDialog(this)
        dialog.setContentText(LocaleStrings.getLocalizedString(R.string.lottery_betting_go_recharge))
        dialog.setLeftText(getString(R.string.cancel))
        dialog.setRightText(getString(R.string.lottery_betting_recharge))
        dialog.setListener(object : ClickListener {
            override fun onPrimaryClick(view: View) {

            }

            override fun onSecondaryClick(view: View) {
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(Intent(this@BetTraceActivity, RechargeCenterActivity::class.java))
                }
            }

        })
        dialog.show()
    }

    /**
     * Shows the new balance after a successful order. Both actions clear the cached bet orders,
     * set RESULT_OK and finish. The record-screen action does so only when the maintenance flag is
     * not set.
     */
    private fun showBetResult(response: PostBetOrderResponse) {
        val dialog = ConfirmDialog(this)
        // The title depends on the same cached init data check as the stop label.
        if (stopAfterProfit) {
            dialog.setTitleText("投资成功")
        } else {
            dialog.setTitleText(LocaleStrings.getLocalizedString(R.string.common_bet) + " " + LocaleStrings.getLocalizedString(R.string.common_success))
        }
        dialog.setContentText(LocaleStrings.getLocalizedString(R.string.betting_your_balance) + MoneyUtils.formatAmount(
            response.data.money
        ) + LocaleStrings.getLocalizedString(R.string.common_dollar))
        dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.betting_check_order))
        dialog.setRightText(LocaleStrings.getLocalizedString(R.string.betting_choose_number))
        dialog.setListener(object : ClickListener {
            override fun onPrimaryClick(view: View) {
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    DataCache.getInstance().getBetOrders().clear()
                    startActivity(Intent(this@BetTraceActivity, BetRecordActivity::class.java))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            override fun onSecondaryClick(view: View) {
                DataCache.getInstance().getBetOrders().clear()
                setResult(Activity.RESULT_OK)
                finish()
            }

        })
        dialog.show()
    }

    /**
     * Builds an HTML string with the label and currency in black and the amount in red, then
     * parses it into a Spanned for a TextView. The amount prints through BigDecimal's toString,
     * keeping its scale.
     */
    fun buildTotalAmountText(money: BigDecimal): Spanned {
        var text = ""
        text += "<html>"
        text += "<font color=\"#000000\">"
        text += "追号总金额："
        text += "</font>"
        text += "<font color=\"#ff0000\">"
        text += "$money"
        text += "</font>"
        text += "<font color=\"#000000\">"
        text += "${LocaleStrings.getLocalizedString(R.string.common_dollar)}"
        text += "</font>"
        text += "</html>"
        return Html.fromHtml(text)
    }

    /**
     * Same layout as buildTotalAmountText, with the count in red followed by the localized period
     * word.
     */
    fun buildTotalIssueText(count: Int): Spanned {
        var text = ""
        text += "<html>"
        text += "<font color=\"#000000\">"
        text += "总期数："
        text += "</font>"
        text += "<font color=\"#ff0000\">"
        text += "$count"
        text += "</font>"
        text += "<font color=\"#000000\">"
        text += " ${LocaleStrings.getLocalizedString(R.string.common_period2)}"
        text += "</font>"
        text += "</html>"
        return Html.fromHtml(text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so later broadcasts no longer reach this
        // activity.
        localBroadcastManager.unregisterReceiver(timeEndReceiver)
    }

    /**
     * Holds a direct reference to the activity, and every countdown broadcast triggers a fresh
     * loadIssueList.
     */
    class TimeEndReceiver(private val activity: BetTraceActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            activity.loadIssueList()
        }
    }

    // Looks up a view once and caches it by id
    fun findView(@IdRes resId: Int): View? {
        // The map is made on first use. A view not found is stored as null, so the next lookup of
        // that id searches again.
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache?.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view
    }
}
