/*
 * Shows a paged, filterable list of the members under one agency user and lets each row expand
 * into a team summary or open follow-up screens. loadMembers builds a users_list request from
 * shared filter state (page number, account keyword, group picker position and date range), then
 * replaces or appends the adapter's rows. The pre-inflate hook, pull-to-refresh and each filter
 * popup reload from page one, and the adapter's load-more hook asks for the next page. Tapping a
 * row fetches that member's daily-salary summary into the row, and taps inside the summary open
 * other activities unless the maintenance flag is set.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.DialogUtils
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.DailySalaryRequest
import com.zendenix.luckylottery.data.request.GetMembersRequest
import com.zendenix.luckylottery.data.response.DailySalaryResponse
import com.zendenix.luckylottery.data.response.GetMembersResponse
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.view.widget.DateRangePopup
import com.zendenix.luckylottery.view.widget.CommonListPopup
import com.zendenix.luckylottery.view.widget.AppLoadMoreView
import com.zendenix.luckylottery.view.widget.CommonInputPopup
import com.zendenix.common.views.GradientDrawableView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import retrofit2.Response
import java.util.ArrayList
import java.util.Date
import com.zendenix.common.utils.LocaleStrings

/**
 * The filter fields below are read only when a request is built, so changing one has no effect
 * until the next loadMembers call.
 */
class MemberManagerActivity : BaseTitleActivity() {

    /**
     * Created on first use; shown at the end of initView and dismissed only through dismissLoadingDialogDelayed,
     * 1.5 s after a list request finishes.
     */
    private val loadingDialog by lazy { DialogUtils.createLoadingDialog(this) }
    /**
     * Assigned in initView, and read by initData and the list callbacks; as a lateinit property it
     * throws if read before that assignment.
     */
    private lateinit var mAdapter: BaseQuickAdapter<GetMembersResponse.MemberModel, BaseViewHolder>
    /**
     * The three popups are each created on the first tap of their filter row and then reused, with
     * their listeners set again on every open.
     */
    private var inputDialog:CommonInputPopup? = null
    private var optionPicker:CommonListPopup? = null
    private var rangePicker:DateRangePopup? = null
    /**
     * Last requested page, starting at 1; loadMembers sets or advances it before sending and puts
     * back the previous value if the request fails.
     */
    var pageNumber = 1
    /**
     * Member whose team is listed; read from the "uid" extra in initView and sent as the request's
     * uid.
     */
    private var userId = ""
    private var userName = ""
    /**
     * Account text confirmed in the input popup and sent as the username filter; empty until the
     * user confirms one.
     */
    private var searchKeyword = ""
    /**
     * Dates are kept as DateUtils-formatted strings with no time part, and the range popup
     * replaces both ends together.
     */
    private var startDate = DateUtils.formatDate(DateUtils.getYearStartBefore(Date(),2))
    private var endDate = DateUtils.formatDate(Date())

    override fun getLayoutId(): Int {
        return R.layout.activity_member_manager
    }

    /**
     * Starts the first full reload from the base class's pre-inflate hook, ahead of initView and
     * initData.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        loadMembers(true)
    }

    /**
     * Reads the target user from the intent, labels the three filter rows and sets up the list
     * with a divider, the row adapter and the load-more footer; the refresh and click listeners
     * are attached later in initData.
     */
    override fun initView() {
        userId = intent.getStringExtra("uid")?:""
        userName = intent.getStringExtra("uName")?:""
        titleBar.setLeftText(userName)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.agency_member_management))
        titleBar.setLeftVisible(true)
        titleBar.setBackBtnVisible(true)

        findViewById<TextView>(R.id.tv_one).text = LocaleStrings.getLocalizedString(R.string.common_account)
        findViewById<TextView>(R.id.tv_two).text = LocaleStrings.getLocalizedString(R.string.agency_level)
        findViewById<TextView>(R.id.tv_three).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time)

        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(ViewHelper.createDivider(0.5f,R.color.color_dddddd,this))
        val colorGreen = ContextCompat.getColor(this,R.color.color_3dd500)
        val colorGrey = ContextCompat.getColor(this,R.color.color_d8d8d8)
        // Each row shows name, group and registration time; the summary area is collapsed on every
        // bind, so a row that scrolls away and is rebound loses its expanded state.
        mAdapter = object :BaseQuickAdapter<GetMembersResponse.MemberModel,BaseViewHolder>(R.layout.layout_members_list_item) {
            override fun convert(helper: BaseViewHolder, item: GetMembersResponse.MemberModel) {
                helper.getView<GradientDrawableView>(R.id.gradient_online).let {
                    // The online dot is green only when onlineType equals this exact literal; any
                    // other value, null included, gives grey.
                    if ("在线" == item.onlineType) {
                        it.myBackColor = colorGreen
                    } else {
                        it.myBackColor = colorGrey
                    }
                }
                helper.setText(R.id.tv_username,item.username)
                helper.setText(R.id.tv_user_type,item.groupname)
                helper.setText(R.id.tv_time,item.registertime)
                // Registering these child ids sends their taps to the child click listener in
                // initData instead of the row click listener.
                helper.addOnClickListener(R.id.tv_daily_salary_percent)
                helper.addOnClickListener(R.id.tv_percent_label)
                helper.addOnClickListener(R.id.tv_points_label)
                helper.addOnClickListener(R.id.tv_points)
                helper.addOnClickListener(R.id.tv_balance_label)
                helper.addOnClickListener(R.id.tv_balance)
                helper.addOnClickListener(R.id.tv_agent_count_label)
                helper.addOnClickListener(R.id.tv_agent_count)
                helper.getView<ConstraintLayout>(R.id.constrain_member_info).visibility = View.GONE
            }
        }
        // Load more stays on; loadMembers calls loadMoreEnd once the row count reaches the server
        // total.
        mAdapter.setEnableLoadMore(true)
        mAdapter.setLoadMoreView(AppLoadMoreView())
        findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
        findViewById<SmartRefreshLayout>(R.id.refresh_member_manage).setRefreshHeader(ClassicsHeader(this))
        loadingDialog.show()

    }

    override fun initData() {
        // Pull-to-refresh reloads page one with the current filters; every outcome of loadMembers
        // calls finishRefresh, so the header always collapses.
        findViewById<SmartRefreshLayout>(R.id.refresh_member_manage).setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMembers(true)
            }
        })
        // Asks for the next page when the adapter reports that the list end is reached.
        mAdapter.setOnLoadMoreListener({
            loadMembers(false)
        },findViewById<RecyclerView>(R.id.rv_list))
        // A row tap toggles its summary: an open one is closed without a request, and a closed one
        // is filled from a fresh queryDailySalary call keyed by the member's userid.
        mAdapter.setOnItemClickListener { _, view, position ->
            var members = mAdapter.data
            var userId = members[position]?.userid
            var request = DailySalaryRequest()
            request.setMethod("users_list")
            request.data.child = userId
            var expandLayout = view.findViewById<ConstraintLayout>(R.id.constrain_member_info)
            if (expandLayout.visibility == View.VISIBLE) {
                expandLayout.visibility = View.GONE
            } else {
                // The row stays disabled until the call ends, so repeated taps cannot send
                // overlapping requests; each of the three callbacks re-enables it.
                view.isEnabled = false
                view.isClickable = false
                val callback = object:ApiCallback<DailySalaryResponse>(this@MemberManagerActivity,request,null) {
                    override fun onSuccess(model: DailySalaryResponse?) {
                        view.isEnabled =  true
                        view.isClickable = true
                        val data = model?.data
                        expandLayout.visibility = View.VISIBLE
                        expandLayout.findViewById<TextView>(R.id.tv_balance).text = MoneyUtils.formatAmount(data?.teambalance)
                        expandLayout.findViewById<TextView>(R.id.tv_points).text = "${data?.maxpoint}"
                        expandLayout.findViewById<TextView>(R.id.tv_agent_count).text = "${data?.listnum}"
                        // The daily-salary percent and its label appear only when the server sets
                        // isIsshowdaily; otherwise both are hidden, which also removes that tap
                        // target.
                        if (data!!.isIsshowdaily) {
                            expandLayout.findViewById<TextView>(R.id.tv_percent_label).visibility = View.VISIBLE
                            expandLayout.findViewById<TextView>(R.id.tv_daily_salary_percent).visibility = View.VISIBLE
                            expandLayout.findViewById<TextView>(R.id.tv_daily_salary_percent).text = data.dailypercent
                        } else {
                            expandLayout.findViewById<TextView>(R.id.tv_percent_label).visibility = View.GONE
                            expandLayout.findViewById<TextView>(R.id.tv_daily_salary_percent).visibility = View.GONE
                        }
                    }
                    // On failure the row stays collapsed and no message is shown; only the
                    // disabled state is undone.
                    override fun onError(t: Throwable?) {
                        view.isEnabled =  true
                        view.isClickable = true
                    }
                    override fun onServerError(response: Response<DailySalaryResponse>?, error: Int, reason: String?) {
                        view.isEnabled =  true
                        view.isClickable = true
                    }
                }
                ApiManager.getInstance().createService(LotteryService::class.java,false,request,null,callback)?.queryDailySalary(request)?.enqueue(callback)
            }
        }
        // Child taps inside the summary open a screen for that row's member: percent fields go to
        // DailySalaryActivity, points to AdjustUserPercentActivity, balance to
        // ProfitReportActivity and agent count to a new MemberManagerActivity, each only while the
        // maintenance flag is clear.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            var viewId = view.id
            if (viewId == R.id.tv_daily_salary_percent || viewId == R.id.tv_percent_label) {
                var members = mAdapter.data
                var userId = members[position]?.userid
                val intent = Intent(this@MemberManagerActivity,DailySalaryActivity::class.java).also { it.putExtra("userID",userId) }
                // Navigation is skipped during maintenance, so a tap then does nothing and is not
                // retried.
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(intent)
                }
            } else if ((viewId == R.id.tv_points_label) || (viewId == R.id.tv_points)) {
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(Intent(this@MemberManagerActivity,AdjustUserPercentActivity::class.java).putExtra("userid",mAdapter.data[position].userid))
                }
            } else if ((viewId == R.id.tv_balance_label) || (viewId == R.id.tv_balance)) {
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(Intent(this@MemberManagerActivity,ProfitReportActivity::class.java).putExtra("uName",mAdapter.data[position].username).putExtra("uType",mAdapter.data[position].usertype))
                }
            } else if (((viewId == R.id.tv_agent_count_label) || (viewId == R.id.tv_agent_count)) && !com.zendenix.common.http.ApiCallback.inMaintenance) {
                // Opening this same screen for the tapped member drills one level down, passing
                // the two extras that initView reads.
                startActivity(Intent(this@MemberManagerActivity,MemberManagerActivity::class.java).putExtra("uid",mAdapter.data[position].userid).putExtra("uName",mAdapter.data[position].username))
            }
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener{
            // Option order matters: loadMembers turns positions 1 and 2 into group codes "1" and
            // "2", and position 0 into no group filter.
            optionPicker = optionPicker ?: CommonListPopup(this@MemberManagerActivity)
            optionPicker?.setData(listOf(LocaleStrings.getLocalizedString(R.string.bettingrecord_all),LocaleStrings.getLocalizedString(R.string.bettingrecord_proxy),LocaleStrings.getLocalizedString(R.string.bettingrecord_member)))
            optionPicker?.setOnItemClickListener(object:CommonListPopup.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Any choice, even the one already selected, reloads from page one.
                    loadMembers(true)
                }
            })
            optionPicker?.showBelow(it)
        }
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener{
            rangePicker = rangePicker ?: DateRangePopup(this@MemberManagerActivity)
            // Seeding the popup with the stored range on each open makes it start from the last
            // applied selection.
            rangePicker?.setDateRange(startDate, endDate)
            rangePicker?.setListener(object:DateRangePopup.DateRangeListener{
                override fun onDateRangeSelected(view: View, start: String, end: String) {
                    startDate = start
                    endDate = end
                    loadMembers(true)
                }
            })
            rangePicker?.showAsDropDown(it)
        }
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            inputDialog = inputDialog ?: CommonInputPopup(this@MemberManagerActivity)
            inputDialog?.setHint2(LocaleStrings.getLocalizedString(R.string.bettingrecord_enter_account))
            inputDialog?.setListener(object : CommonInputPopup.OnInputListener {
                override fun onCancel(view: View) {
                }
                // The confirmed text replaces the keyword as typed, so confirming empty text sends
                // an empty username on the reload; cancel changes nothing.
                override fun onConfirm(view: View, text: String) {
                    searchKeyword = text
                    loadMembers(true)
                }
            })
            inputDialog?.show(it)
        }
    }

    /**
     * Builds and sends one users_list page request. With reload true it asks for page 1 and
     * replaces the rows; otherwise it asks for the page after pageNumber and appends them.
     */
    private fun loadMembers(reload:Boolean) {
        val request = GetMembersRequest()
        request.setMethod("users_list")
        // The stored dates carry no time, so the range is widened to whole days, from midnight on
        // the start date to the last second of the end date.
        request.data.starttime = "$startDate 00:00:00"
        request.data.endtime = "$endDate 23:59:59"
        // Page size is 30 rows.
        request.data.pn = 30
        // Group filter comes from the picker position: 1 gives "1", 2 gives "2", and 0 or a picker
        // never opened gives an empty value.
        request.data.usergroup = if (optionPicker?.position == 1) {
            "1"
        } else if (optionPicker?.position == 2) {
            "2"
        } else {
            ""
        }
        // Saved so a failed request can roll back: with page 2 loaded, load more moves pageNumber
        // to 3, and if that call fails it returns to 2 so the next attempt asks for 3 again.
        val previousPage = pageNumber
        if (reload) {
            pageNumber = 1
        } else {
            pageNumber++
        }
        request.data.p = pageNumber
        request.data.uid = userId
        request.data.username = searchKeyword
        val callback = object:ApiCallback<GetMembersResponse>(baseContext,request,null) {
            override fun onSuccess(model: GetMembersResponse?) {
                findViewById<SmartRefreshLayout>(R.id.refresh_member_manage).finishRefresh()
                if (reload) {
                    // A reload swaps in the new list, while load more appends and treats a missing
                    // list as empty.
                    mAdapter.setNewData(model?.data?.list)
                } else {
                    mAdapter.addData(model?.data?.list ?: ArrayList<GetMembersResponse.MemberModel>())
                }
                // Paging ends once the adapter holds exactly the affects total: with affects 45,
                // page 1 brings 30 rows and keeps load more open, and page 2 brings the count to
                // 45 and ends it. A missing total keeps load more open.
                val totalCount = model?.data?.affects?.toInt()
                if ((totalCount == null) || (mAdapter.data.size != totalCount)) {
                    mAdapter.loadMoreComplete()
                } else {
                    mAdapter.loadMoreEnd(false)
                }
                // The empty-data image follows the adapter's item count after each successful
                // load.
                if (mAdapter.itemCount == 0) {
                    findViewById<ImageView>(R.id.iv_empty_data).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_empty_data).visibility = View.GONE
                }
                dismissLoadingDialogDelayed()
            }
            override fun onError(t: Throwable?) {
                findViewById<SmartRefreshLayout>(R.id.refresh_member_manage).finishRefresh()
                showNetworkError()
                // Failures restore the page counter and put the load-more footer in its failed
                // state; rows already shown are kept.
                pageNumber = previousPage
                mAdapter.loadMoreFail()
            }
            override fun onServerError(response: Response<GetMembersResponse>?, error: Int, reason: String?) {
                findViewById<SmartRefreshLayout>(R.id.refresh_member_manage).finishRefresh()
                showNetworkError()
                pageNumber = previousPage
                mAdapter.loadMoreFail()
            }
        }
        // createService can return null, and then nothing is sent and no callback runs.
        val membersCall = ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryMembers(request)
        membersCall?.enqueue(callback)
    }

    /**
     * Delays the dismiss by 1500 ms and checks isShowing first, so several calls in a row close
     * the dialog once and the later ones do nothing.
     */
    fun dismissLoadingDialogDelayed() {
        Handler().postDelayed({
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }, 1500)
    }

    /**
     * Shared by both failure callbacks: starts the delayed dialog dismiss and shows the network
     * error toast.
     */
    private fun showNetworkError() {
        dismissLoadingDialogDelayed()
        ToastUtils2.show3(resources.getString(R.string.common_network_error))
    }
}
