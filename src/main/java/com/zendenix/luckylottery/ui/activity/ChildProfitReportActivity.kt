/*
 * Shows a sub-account profit report. It fetches rows for a date range through LotteryService,
 * lists every row except the viewed user's own, and puts that user's row into a header above the
 * list. onPreInflate reads the range, user and platform settings from the launching Intent and
 * starts the first load. initView builds the adapter and header, and initData wires the sort
 * toggles, the detail-screen links and row taps. Every sort works on modelList, which each
 * successful response refills, and the two sort flags decide which direction the next header tap
 * applies.
 */
package com.zendenix.luckylottery.ui.activity

import com.zendenix.luckylottery.util.MoneyUtils
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.ChildProfitReportRequest
import com.zendenix.luckylottery.data.response.ChildProfitReportResponse
import com.zendenix.luckylottery.data.response.ChildProfitReportResponse.ChildProfitReportModel
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.ResourceUtil
import java.util.Date

class ChildProfitReportActivity : BaseTitleActivity() {

    /**
     * True while the list shows points high to low. The points header tap reads it to pick the
     * next order, and a profit header tap clears it.
     */
    private var pointsSortDesc = true
    /**
     * True after the profit header last sorted high to low, so a tap while it is true sorts low to
     * high instead.
     */
    private var profitSorted = false

    /**
     * Header row inflated in initView and added to the adapter. loadProfitReport, onPreInflate and
     * the detail links find its child views by id, so it must be assigned before any of them runs.
     */
    lateinit var mHeaderView: View

    /**
     * Null until initView builds it, so the safe calls here skip sorting and item-click wiring
     * before then.
     */
    private var adapter: BaseQuickAdapter<ChildProfitReportModel, BaseViewHolder>? = null

    /**
     * The default start is three days before now, formatted by DateUtils. onPreInflate overwrites
     * it with the Intent extra.
     */
    private var startTime = DateUtils.formatDate(
        DateUtils.subtractDays(
            Date(),
            3
        )
    )

    /**
     * Defaults to today. loadProfitReport adds a time of day to this date and to startTime before
     * sending them.
     */
    private var endTime = DateUtils.formatDate(Date())

    /**
     * User whose report is shown. It is filled from the extra, falls back to the logged-in user
     * when empty, and is replaced by a tapped row's name.
     */
    private var username = ""
    private var platformType = ""
    /**
     * An empty code selects the overall profit report and shows points. Any other code queries
     * per-game play for that game type and hides the points columns.
     */
    private var platformCode = ""
    private var rawString = ""
    /**
     * Defaults to true when the launching Intent lacks this extra, and is only forwarded to the
     * detail screens.
     */
    private var fromMember = false

    /**
     * Builds a request for the given user and enqueues it. Results arrive only through onSuccess,
     * which refills modelList, resets the list to points high to low and fills the header.
     */
    private fun loadProfitReport(username: String) {
        val request = ChildProfitReportRequest()
        // With no platform code the request uses the overall profit method. Otherwise it uses the
        // per-game method with childview "1" and the code as game_type.
        if (platformCode == "") {
            request.method = "report_profit"
            request.data.modeType = 1
        } else {
            request.data.modeType = 1
            request.method = "projectgame_todayPlay"
            request.data.game_type = platformCode
            request.data.childview = "1"
        }
        // Both dates are widened to whole days: a start date D is sent as "D 00:00:00" and an end
        // date E as "E 23:59:59", so both boundary days count in full.
        request.data.starttime = "$startTime 00:00:00"
        request.data.endtime = "$endTime 23:59:59"
        // Only page 1 is requested, with up to 200 rows.
        request.data.p = 1
        request.data.pn = 200
        // The logged-in user's own name is sent as an empty string and any other name as given.
        // For example, viewing yourself sends "", while a tapped child sends that child's name.
        request.data.username = if (UserManager.getInstance(baseContext).user.username == username) "" else username

        val apiCallback =
            object : ApiCallback<ChildProfitReportResponse>(this.baseContext, request, null) {
                // Neither failure path touches modelList, the adapter or the header.
                override fun onError(throwable: Throwable) {

                }

                override fun onServerError(response: retrofit2.Response<ChildProfitReportResponse>, code: Int, msg: String?) {

                }

                override fun onSuccess(response: ChildProfitReportResponse?) {
                    // Cleared before refilling so rows from an earlier load or user never pile up.
                    modelList.clear()
                    response?.data?.result?.let { result ->
                        modelList.addAll(result.values.filter { it.username != this@ChildProfitReportActivity.username })
                        // The initial order is points descending, matching pointsSortDesc starting
                        // as true. Points that do not parse become null, which compares below any
                        // number and so lands last.
                        adapter?.setNewData(modelList.sortedByDescending { it.points.toDoubleOrNull() })
                        // The current user's own entry fills the list header
                        result.values.lastOrNull { it.username == this@ChildProfitReportActivity.username }
                            ?.let { userInfo ->
                                mHeaderView.findViewById<TextView>(R.id.tv_name)?.text =
                                    "${userInfo.username}(${userInfo.maxpoint})"
                                // The header takes the last matching row, so if the name appears
                                // twice the later value wins.
                                mHeaderView.findViewById<TextView>(R.id.tv_bets)?.text =
                                    "${userInfo.bets}"
                                mHeaderView.findViewById<TextView>(R.id.tv_points)?.text =
                                    "${userInfo.points}"
                                if (userInfo.profit.toDouble() > 0) {
                                    mHeaderView.findViewById<TextView>(R.id.tv_profit)
                                        ?.setTextColor(ResourceUtil.getColor2(R.color.color_ff361b))
                                } else {
                                    mHeaderView.findViewById<TextView>(R.id.tv_profit)
                                        ?.setTextColor(ResourceUtil.getColor2(R.color.color_02ad1e))
                                }
                                mHeaderView.findViewById<TextView>(R.id.tv_profit)?.text =
                                    "${userInfo.profit}"
                            }
                    }
                }
            }

        // The service is built from the request and the same callback. If createService returns
        // null, the safe call sends nothing and no callback runs.
        val apiService = ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request,
            null,
            apiCallback
        )?.queryChildProfitReport(request)
        apiService?.enqueue(apiCallback)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_child_profit_report
    }

    /**
     * Extras overwrite the field defaults before the header is touched. The header name and points
     * visibility are set next, then the user fallback runs, and only then does the first load
     * start.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        startTime = intent.getStringExtra("extra_profit_report_start_time")
        endTime = intent.getStringExtra("extra_profit_report_end_time")
        username = intent.getStringExtra("extra_profit_report_user_name")
        platformType = intent.getStringExtra("extra_profit_report_type_platform_type")
        platformCode = intent.getStringExtra("extra_profit_report_type_platform_code")
        rawString = intent.getStringExtra("extra_profit_report_type_raw_string")
        fromMember = intent.getBooleanExtra("extra_profit_report_type_from_member", true)

        mHeaderView.findViewById<TextView>(R.id.tv_name)?.text = username
        mHeaderView.findViewById<TextView>(R.id.tv_points).apply {
            if (platformCode == "") {
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }
        // An empty name falls back to the logged-in user. The header keeps the empty name set
        // above until a response row for that user replaces it.
        if (username.isEmpty()) {
            username = UserManager.getInstance(baseContext).user?.username ?: ""
        }
        loadProfitReport(username = username)
    }

    /**
     * Wires the header taps after the adapter exists. Each sort hands the adapter a sorted copy of
     * modelList and resets the other column's arrows to grey.
     */
    override fun initData() {
        // Resolves the theme's attr_global color once. The active sort arrow is tinted with it,
        // and inactive arrows use color_999999.
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.attr_global, typedValue, true)
        findViewById<ConstraintLayout>(R.id.cl_points).setOnClickListener {
            // Right after a load, the first points tap sorts low to high with the down arrow
            // tinted. The next tap sorts high to low with the up arrow tinted, and so on
            // alternately.
            if (pointsSortDesc) {
                findViewById<ImageView>(R.id.iv_points_up).setColorFilter(
                    ResourceUtil.getColor2(R.color.color_999999)
                )
                findViewById<ImageView>(R.id.iv_points_down).setColorFilter(
                    typedValue.data
                )
                pointsSortDesc = false
                adapter?.setNewData(modelList.sortedBy { it.points.toDoubleOrNull() })
            } else {
                findViewById<ImageView>(R.id.iv_points_up).setColorFilter(
                    typedValue.data
                )
                findViewById<ImageView>(R.id.iv_points_down).setColorFilter(
                    ResourceUtil.getColor2(R.color.color_999999)
                )
                pointsSortDesc = true
                adapter?.setNewData(modelList.sortedByDescending { it.points.toDoubleOrNull() })
            }
            // Clearing profitSorted makes the next profit tap start with high to low.
            profitSorted = false
            findViewById<ImageView>(R.id.iv_profit_up).setColorFilter(
                ResourceUtil.getColor2(R.color.color_999999)
            )
            findViewById<ImageView>(R.id.iv_profit_down).setColorFilter(
                ResourceUtil.getColor2(R.color.color_999999)
            )
        }

        findViewById<ConstraintLayout>(R.id.cl_profit).setOnClickListener {
            // The first profit tap (flag false) sorts high to low with the up arrow tinted, and
            // the following tap sorts low to high with the down arrow tinted. Unparseable profit
            // sorts as null.
            if (profitSorted) {
                findViewById<ImageView>(R.id.iv_profit_up).setColorFilter(
                    ResourceUtil.getColor2(R.color.color_999999)
                )
                findViewById<ImageView>(R.id.iv_profit_down).setColorFilter(
                    typedValue.data
                )
                profitSorted = false
                adapter?.setNewData(modelList.sortedBy { it.profit.toDoubleOrNull() })
            } else {
                findViewById<ImageView>(R.id.iv_profit_up).setColorFilter(
                    typedValue.data
                )
                findViewById<ImageView>(R.id.iv_profit_down).setColorFilter(
                    ResourceUtil.getColor2(R.color.color_999999)
                )
                profitSorted = true
                adapter?.setNewData(modelList.sortedByDescending { it.profit.toDoubleOrNull() })
            }
            // With the flag false, the next points tap after any profit sort takes the descending
            // branch.
            pointsSortDesc = false
            findViewById<ImageView>(R.id.iv_points_up).setColorFilter(
                ResourceUtil.getColor2(R.color.color_999999)
            )
            findViewById<ImageView>(R.id.iv_points_down).setColorFilter(
                ResourceUtil.getColor2(R.color.color_999999)
            )
        }
        // Detail screens do not open while com.zendenix.common.http.ApiCallback.inMaintenance is set. This label sends report
        // type "1"; the self-profit label sends "2". All other extras are passed through
        // unchanged.
        mHeaderView.findViewById<TextView>(R.id.tv_team_profit)?.setOnClickListener {
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(
                        this,
                        ProfitDetailsActivity::class.java
                    ).putExtra("extra_profit_report_type", "1")
                        .putExtra("extra_profit_report_user_name", username)
                        .putExtra("extra_profit_report_start_time", startTime)
                        .putExtra("extra_profit_report_end_time", endTime)
                        .putExtra("extra_profit_report_type_platform_type", platformType)
                        .putExtra("extra_profit_report_type_platform_code", platformCode)
                        .putExtra("extra_profit_report_type_raw_string", rawString)
                        .putExtra("extra_profit_report_type_from_member", fromMember)
                )
            }
        }
        mHeaderView.findViewById<TextView>(R.id.tv_self_profit)?.setOnClickListener {
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(
                        this,
                        ProfitDetailsActivity::class.java
                    ).putExtra("extra_profit_report_type", "2")
                        .putExtra("extra_profit_report_user_name", username)
                        .putExtra("extra_profit_report_start_time", startTime)
                        .putExtra("extra_profit_report_end_time", endTime)
                        .putExtra("extra_profit_report_type_platform_type", platformType)
                        .putExtra("extra_profit_report_type_platform_code", platformCode)
                        .putExtra("extra_profit_report_type_raw_string", rawString)
                        .putExtra("extra_profit_report_type_from_member", fromMember)
                )
            }
        }
        // Tapping a row reloads with that child's name. The username field is set to it, so the
        // row filter, the header lookup and the detail screens use the tapped child's name.
        adapter?.setOnItemClickListener { adapter, view, position ->
            username = (adapter.getItem(position) as ChildProfitReportModel).username
            // The reload sends the tapped name. The API then treats it as another user unless it
            // equals the logged-in user's name.
            loadProfitReport(username)
        }
    }

    /**
     * Holds the unsorted rows of the latest successful response. sortedBy and sortedByDescending
     * return new lists, so sorting never reorders modelList itself.
     */
    private val modelList = ArrayList<ChildProfitReportModel>()

    override fun initView() {
        titleBar.apply {
            setBackBtnVisible(true)
            setVisible(true)
            setTitleText(LocaleStrings.getLocalizedString(R.string.agency_sub_report))
        }
        // A vertical list with a divider between rows.
        findViewById<RecyclerView>(R.id.rv_profit_report_list).layoutManager =
            LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_profit_report_list).addItemDecoration(
            DividerItemDecoration(
                baseContext,
                LinearLayoutManager.VERTICAL
            )
        )
        adapter =
            object : BaseQuickAdapter<ChildProfitReportModel, BaseViewHolder>(R.layout.layout_child_profit_report_list_item) {
                override fun convert(helper: BaseViewHolder, item: ChildProfitReportModel) {
                    helper.setText(R.id.tv_name, "${item.username}(${item.maxpoint})")
                    helper.setText(R.id.tv_points, MoneyUtils.formatAmount(item.points).toString())
                    helper.setText(R.id.tv_profit, MoneyUtils.formatAmount(item.profit).toString())
                    helper.setText(R.id.tv_bets, MoneyUtils.formatAmount(item.bets).toString())
                    // Points hide with INVISIBLE rather than GONE, so the other columns keep their
                    // positions when a platform code is set.
                    helper.getView<TextView>(R.id.tv_points).apply {
                        if (platformCode == "") {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }
                    if (item.profit.toDouble() < 0) {
                        helper.setTextColor(
                            R.id.tv_profit,
                            ResourceUtil.getColor2(R.color.color_4eba4e)
                        )
                    } else {
                        helper.setTextColor(
                            R.id.tv_profit,
                            ResourceUtil.getColor2(R.color.color_ff361b)
                        )
                    }
                    // usertype "0" gets the member badge and "1" the proxy badge. Any other value
                    // leaves the badge text, background and color unchanged.
                    if ("0" == item.usertype) {
                        helper.setText(
                            R.id.tv_user_type,
                            LocaleStrings.getLocalizedString(R.string.bettingrecord_member)
                        )
                        helper.setBackgroundRes(R.id.tv_user_type, R.drawable.shape_circle_ffd569)
                        helper.setTextColor(
                            R.id.tv_user_type,
                            ContextCompat.getColor(baseContext, R.color.color_ff701f)
                        )
                    } else if ("1" == item.usertype) {
                        helper.setText(
                            R.id.tv_user_type,
                            LocaleStrings.getLocalizedString(R.string.bettingrecord_proxy)
                        )
                        helper.setBackgroundRes(R.id.tv_user_type, R.drawable.shape_circle_e2cefe)
                        helper.setTextColor(
                            R.id.tv_user_type,
                            ContextCompat.getColor(baseContext, R.color.color_a06bf1)
                        )
                    }
                }
            }
        findViewById<RecyclerView>(R.id.rv_profit_report_list).adapter = adapter
        // The next-page label and arrow are greyed with color_999999 and given no click handler
        // here.
        findViewById<TextView>(R.id.tv_next_page).setTextColor(
            ResourceUtil.getColor2(R.color.color_999999)
        )
        findViewById<ImageView>(R.id.iv_next_page).setColorFilter(
            ResourceUtil.getColor2(R.color.color_999999)
        )
        // The RecyclerView is passed as the parent only to supply layout params. attachToRoot is
        // false because the adapter attaches the header itself.
        mHeaderView = LayoutInflater.from(baseContext).inflate(
            R.layout.layout_child_profit_report_list_header,
            findViewById<RecyclerView>(R.id.rv_profit_report_list),
            false
        )
        adapter?.addHeaderView(mHeaderView)
        // The points sort header is hidden whenever a platform type is set.
        findViewById<ConstraintLayout>(R.id.cl_points).visibility =
            if (platformType.isNotEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_total_bet_text).text =
            LocaleStrings.getLocalizedString(R.string.common_vaild_bet)
    }
}
