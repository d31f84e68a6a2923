/*
 * Shows the user's money history in four tabs (withdrawals, recharges, transfers, rakeback) inside
 * one RecyclerView. A top filter bar with three slots changes meaning per tab, and a page bar
 * offers previous and next buttons. Switching tabs resets the shared filter fields and calls
 * fetchByTab, which sends a request built from startDate, endDate, page and the tab's own filters
 * through ApiManager. Each callback stops the pull-to-refresh, then either shows the empty image
 * or installs a fresh adapter, often with month title rows, and sets pageCount. Filter popups
 * write back into the same fields and reload. The rakeback tab first requests a platform list,
 * guarded by the loading flag, and fetches no records until platformFilter holds a choice.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.RechargeRecordAdapter
import com.zendenix.luckylottery.adapter.RakebackRecordAdapter
import com.zendenix.luckylottery.adapter.TransferRecordAdapter
import com.zendenix.luckylottery.adapter.WithdrawRecordAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.GetRechargeRecordRequest
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.request.GetWithdrawRecordRequest
import com.zendenix.luckylottery.data.request.RakebackPlatformRequest
import com.zendenix.luckylottery.data.request.RakebackRecordRequest
import com.zendenix.luckylottery.data.request.TransferRecordRequest
import com.zendenix.luckylottery.data.response.GetRechargeRecordResponse
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.data.response.GetWithDrawRecordResponse
import com.zendenix.luckylottery.data.response.RakebackPlatformResponse
import com.zendenix.luckylottery.data.response.RakebackRecordResponse
import com.zendenix.luckylottery.data.response.TransferRecordResponse
import com.zendenix.luckylottery.model.RakebackRecordItem
import com.zendenix.luckylottery.model.RechargeRecordItem
import com.zendenix.luckylottery.model.WithdrawRecordItem
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.view.widget.CommonListPopup
import com.zendenix.luckylottery.view.widget.DateRangePopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_money_detail.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Tab indices 0 to 3 follow the tab order set in initView. currentTab decides which loader runs
 * and what each top-bar slot opens, so any new tab needs a case in switchTab, fetchByTab and the
 * ll_one, ll_two and ll_three handlers.
 */
class MoneyDetailActivity : BaseTitleActivity() {

    /**
     * Rakeback status sent as status. resetFilters sets it to null, "All" sets it to "", and the
     * issued and cancelled choices set "1" and "2".
     */
    private var bettingStatus: String? = null
    /**
     * Set to true by loadRakebackPlatforms, and only setLoading sets it back. While it is true,
     * further platform requests return at once.
     */
    private var loading = false
    /**
     * Remembers the tab chosen by the user or the launching intent. The loaders and click handlers
     * read currentTab, which switchTab sets.
     */
    private var selectedTab: Int = 0
    /**
     * Stays 0 until a paged response arrives. With page 1 and pageCount 0, both page buttons are
     * grey and a next click does nothing.
     */
    private var pageCount = 0
    private var page = 1 // 分页，从1开始
    private var startDate: String = DateUtils.getFirstDayOfMonth() // 查询开始日期
    /**
     * Current time plus 86,400,000 ms, so the default range runs from the first day of the month
     * to tomorrow's date in the DateUtils pattern.
     */
    private var endDate: String = DateUtils.formatDate(Date(System.currentTimeMillis() + 86400000), DateUtils.getDatePattern()) // 查询结束日期
    /**
     * "-1" is the all-statuses value. The status popup maps success to "2", fail to "1" and
     * pending to "0".
     */
    private var transferStatus = "-1" // 转账记录状态
    /**
     * null after a reset. Otherwise it is copied from the vendor picked in the transfer vendor
     * popup.
     */
    private var vendorCode : String? = null // 转账厂商代码
    /**
     * Rebuilt on every successful loadVendorGames, with a synthetic "All" entry first.
     * setupVendorFilter looks entries up by display name.
     */
    val vendors = ArrayList<GetVendorGameResponse.Data>()
    /**
     * Backs the rakeback platform popup, where entries are matched by show_name to build
     * platformFilter.
     */
    val rakebackPlatforms = ArrayList<RakebackPlatformResponse.Data>()
    /**
     * resetFilters leaves this alone. A platform with vendor_code v1 and game_type 2 gives "v1,2",
     * and loadRakebackRecords sends no request while it is empty.
     */
    var platformFilter = "" // 返水筛选：vendor_code,game_type

    /**
     * Set only in switchTab. It must be set before fetchByTab runs, because every dispatch reads
     * it.
     */
    private var currentTab = 0

    // 筛选弹窗
    private var bettingStatusPopup: CommonListPopup? = null
    /**
     * Each popup is created on first use and kept. Its data and item listener are set again on
     * every open, so it reflects the current vendors, platforms and labels.
     */
    private var platformPopup: CommonListPopup? = null
    private var vendorPopup: CommonListPopup? = null
    private var transferStatusPopup: CommonListPopup? = null



    override fun getLayoutId(): Int = R.layout.activity_money_detail

    /**
     * Testers get a try-play notice and no tab is loaded. Everyone else opens on the tab from the
     * intent extra, or on selectedTab (0) when none is given.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        val userManager = UserManager.getInstance(baseContext)
        if (userManager.isTester()) {
            addLayoutToContainer(R.layout.layout_try_play_notice)
        } else {
            // -1 is the default meaning no tab was requested.
            val tabIndex = intent.getIntExtra("extra_money_detail_tab_index", -1)
            if (tabIndex != -1) {
                // The tab strip is moved as well, so its highlight matches the list that switchTab
                // loads.
                tabLayout.currentTab = tabIndex
                switchTab(tabIndex)
                selectedTab = tabIndex
            }else
               switchTab(selectedTab)
        }
    }

    override fun initData() {
        refresh_money_detail.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh goes through reloadData. On the rakeback tab that means records
                // with the current platformFilter, not the platform list.
                reloadData(false)
            }
        })

        // Previous page moves back only while page is above 1. The buttons are recoloured either
        // way.
        ll_last_page.setOnClickListener {
            if (page > 1) {
                page--
                fetchByTab(false)
            }
            // Recolours at once from the new page; the loaders recolour again when their response
            // arrives.
            updatePageButtons()
        }

        // Next page is bounded by pageCount from the last response. For example, with pageCount 3
        // on page 3 the click only recolours.
        ll_next_page.setOnClickListener {
            if (page < pageCount) {
                page++
                fetchByTab(false)
            }
            updatePageButtons()
        }

        // Slot one opens the date popup on tabs 0 and 1, the transfer status popup on tab 2, and
        // the rakeback status popup on tab 3.
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_one).setOnClickListener { v ->
            when (currentTab) {
                0, 1 -> setupDateFilter(v)
                2 -> setupTransferStatusFilter(v)
                3 -> setupBettingStatusFilter(v)
            }
        }
        // Slot two opens the vendor popup on tab 2. On tab 3, while the label still reads the
        // select-platform placeholder, it requests the platform list with show set to true. Once a
        // platform has been chosen, the label holds its name and the platform popup opens instead.
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_two).setOnClickListener { v ->
            if (currentTab == 2)
            setupVendorFilter(v)
            else if (currentTab == 3)   {
                if (money_detail_top_bar.findViewById<TextView>(R.id.tv_two).text == getString(R.string.personal_select_paltform)){
                    loadRakebackPlatforms(true)
                }else
                setupPlatformFilter(v)
            }
        }
        // Slot three holds the date range on tabs 2 and 3. Page is reset here, and again in
        // setupDateFilter once a range is picked.
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            if (currentTab == 2 || currentTab == 3) {
                page = 1
                setupDateFilter(it)
            }
        }
        // onTabReselect is empty, so tapping the tab already shown does not reload it.
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectedTab = position
                switchTab(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * The initial bar is the time-only layout, matching tab 0, until switchTab runs.
     */
    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.captitaldetail))
        titleBar.setTitleVisible(true)
        // The order of these four titles defines the tab indices used by every when(currentTab) in
        // this class.
        tabLayout.setTabData(arrayOf(
            LocaleStrings.getLocalizedString(R.string.captitaldetail_withdraw_record),
            LocaleStrings.getLocalizedString(R.string.captitaldetail_recharge_record),
            LocaleStrings.getLocalizedString(R.string.captitaldetail_transfer_record),
            LocaleStrings.getLocalizedString(R.string.captitaldetail_rebate_record)
        ))
        money_detail_top_bar.findViewById<TextView>(R.id.tv_one).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time)
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_two).visibility = View.GONE
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_three).visibility = View.GONE

        refresh_money_detail.setRefreshHeader(ClassicsHeader(this))
        rv_list.layoutManager = LinearLayoutManager(baseContext)
        // A 0.5 divider in color_dddddd between list rows.
        rv_list.addItemDecoration(ViewHelper.createDivider(0.5f, R.color.color_dddddd,this))
    }

    /**
     * Switch to the specified tab and refresh data accordingly
     */
    private fun switchTab(tab: Int) {
        currentTab = tab

        // Only the top-bar and page-bar layout depend on the tab here; data loading follows in
        // fetchByTab.
        when (tab) {
            0 -> { // 提现记录 - hide page bar, show time filter only
                hideTopBar()
            }
            1 -> { // 上分记录 - show time filter only
                showTimeOnlyBar()
            }
            2 -> { // 转账记录 - show status, platform and time
                showPlatformAndTimeBar()
            }
            3 -> { // 返水记录 - show status, platform and time
                showStatusAndTimeBar()
            }
        }

        // Clear current list and refresh
        rv_list.adapter = null
        // Filters are reset before fetching, so the first request for the new tab uses the default
        // dates and page 1.
        resetFilters()
        // true reaches only the rakeback platform request; the other loaders take no flag.
        fetchByTab(true)
    }

    /**
     * Page, pageCount, dates, transferStatus, bettingStatus and vendorCode go back to defaults.
     * platformFilter is left as it is, so that choice carries across tab switches.
     */
    private fun resetFilters() {
        // These are the same defaults as the field initializers, recomputed so the range is
        // current when the tab changes.
        startDate = DateUtils.getFirstDayOfMonth()
        endDate = DateUtils.formatDate(Date(System.currentTimeMillis() + 86400000), DateUtils.getDatePattern())
        page = 1
        pageCount = 0
        transferStatus = "-1"
        bettingStatus = null
        vendorCode = null
    }

    /**
     * Transfer sends two independent requests, records and vendor list, and each callback stops
     * the refresh on its own. Rakeback requests only the platform list and passes show through.
     * The show flag is unused for the other tabs.
     */
    private fun fetchByTab(show: Boolean) {
        when (currentTab) {
            0 -> loadWithdrawRecords()
            1 -> loadRechargeRecords()
            2 -> {
                loadTransferRecords()
                loadVendorGames()
            }
            3 -> loadRakebackPlatforms(show)
        }
    }

    /**
     * Reload current tab data
     */
    private fun reloadData(show: Boolean) {
        // Rakeback reloads skip the platform list and go straight to records. That call returns
        // early if no platform has been chosen yet.
        if (currentTab == 3) {
            loadRakebackRecords()
        } else {
            fetchByTab(show)
        }
    }

    // ==================== Data Loading ====================

    /**
     * Load withdraw records (提现记录)
     */
    private fun loadWithdrawRecords() {
        // No page or size is sent, which fits the hidden page bar on this tab.
        val request = GetWithdrawRecordRequest().apply { setMethod("account_drawList") }
        request.data.apply {
            starttime = startDate
            endtime = endDate
        }

        // This callback receives the activity itself, while the other loaders pass baseContext.
        val callback = object : ApiCallback<GetWithDrawRecordResponse>(this, request, null) {
            override fun onSuccess(resp: GetWithDrawRecordResponse?) {
                refresh_money_detail.finishRefresh()

                // Copies the response totals onto every record, so the sums travel with a record
                // when it is passed to WithDrawDetailActivity.
                resp?.data?.results?.let { records ->
                    for (record in records) {
                        record.sumReal = resp.data.total.sumReal
                        record.sumApply = resp.data.total.sumApply
                    }
                }

                // A null or empty result list clears the adapter and shows the empty image;
                // pageCount is left unchanged.
                if(resp?.data?.results == null || resp?.data?.results!!.isEmpty()){
                    showEmptyState()
                    return
                }

                iv_empty_data.visibility = View.GONE

                // Produces a title row at each month change, followed by body rows.
                val items = buildWithdrawItems(resp?.data?.results)
                val adapter = WithdrawRecordAdapter(items)
                rv_list.adapter = adapter

                // Title rows carry no withdrawRecord, so taps on them start nothing.
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        val item = adapter.getItem(position) as WithdrawRecordItem
                        if (item.withdrawRecord != null)
                            startActivity(Intent(this@MoneyDetailActivity, WithDrawDetailActivity::class.java)
                                .putExtra("extra_withdraw_detail_item", item.withdrawRecord))
                    }
                })
            }

            // On this tab failures only stop the refresh animation and leave the previous list on
            // screen.
            override fun onError(error: Throwable) {
                refresh_money_detail.finishRefresh()
            }

            override fun onServerError(liveResp: retrofit2.Response<GetWithDrawRecordResponse>?, responseCode: Int, message: String?) {
                refresh_money_detail.finishRefresh()
            }
        }

        // createService is called through safe calls. If it returns null, nothing is enqueued and
        // no callback runs.
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryWithdrawRecord(request)?.enqueue(callback)
    }

    /**
     * Load recharge records (上分记录)
     */
    private fun loadRechargeRecords() {
        // Ten records per page, the same 10 used in the page-count division below.
        val request = GetRechargeRecordRequest().apply { setMethod("account_rechargeLog") }
        request.data.apply {
            this.page = this@MoneyDetailActivity.page
            num = 10
            this.starttime = startDate
            this.endtime = endDate
        }

        // Unlike withdrawals, recharge failures also clear the list.
        val callback = object : ApiCallback<GetRechargeRecordResponse>(baseContext, request, null) {
            override fun onSuccess(resp: GetRechargeRecordResponse?) {
                refresh_money_detail.finishRefresh()

                // pageCount is not reset on empty results, so the page buttons keep their previous
                // state.
                if(resp?.data?.results == null || resp?.data?.results!!.isEmpty()){
                    showEmptyState()
                    return
                }

                iv_empty_data.visibility = View.GONE
                // Page count is count / 10 rounded up, matching num = 10 in the
                // request. For example, 25 records give 3 pages.
                pageCount = ((resp?.data?.total?.count ?: 0) + 9) / 10
                // Recolours the buttons now that pageCount reflects this response.
                updatePageButtons()

                val items = buildRechargeItems(resp?.data?.results)
                val adapter = RechargeRecordAdapter(items)
                rv_list.adapter = adapter

                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        // The cast holds because every row is a RechargeRecordItem. Title rows
                        // have no rechargeRecord and are ignored.
                        val item = adapter.getItem(position) as RechargeRecordItem
                        if (item.rechargeRecord != null)
                            startActivity(Intent(this@MoneyDetailActivity, RechargeDetailActivity::class.java)
                                .putExtra("extra_recharge_detail_item", item.rechargeRecord))
                    }
                })
            }

            override fun onError(error: Throwable) {
                refresh_money_detail.finishRefresh()
                showEmptyState()
            }

            // A server error toasts the server's message before clearing the list.
            override fun onServerError(liveResp: retrofit2.Response<GetRechargeRecordResponse>?, responseCode: Int, message: String?) {
                ToastUtils2.show3(message)
                refresh_money_detail.finishRefresh()
                showEmptyState()
            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryRechargeRecord(request)?.enqueue(callback)
    }

    /**
     * Load transfer records (转账记录)
     */
    private fun loadTransferRecords() {
        // Sends page, page size 50, dates, transferStatus and vendorCode. vendorCode is null after
        // a reset.
        val request = TransferRecordRequest().apply { setMethod("transfer_list") }
        request.data.apply {
            this.page = this@MoneyDetailActivity.page
            this.pagenum = 50
            this.starttime = startDate
            this.endtime = endDate
            this.status = transferStatus
            this.vendor_code = this@MoneyDetailActivity.vendorCode
        }

        val callback = object : ApiCallback<TransferRecordResponse>(baseContext, request, null) {
            override fun onSuccess(resp: TransferRecordResponse?) {
                refresh_money_detail.finishRefresh()

                if(resp?.data?.results == null || resp?.data?.results!!.isEmpty()){
                    showEmptyState()
                    return
                }
                iv_empty_data.visibility = View.GONE
                // Page count comes from affects and must use the same 50 as pagenum above. For
                // example, 120 gives 3 pages.
                pageCount = ((resp?.data?.affects?.toInt() ?: 0) + 49) / 50
                updatePageButtons()
                
                // Records go to the adapter directly, with no month titles, so every row is a
                // TransferRecordModel and the cast on click holds.
                val adapter = TransferRecordAdapter(resp?.data?.results ?: emptyList())
                rv_list.adapter = adapter

                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        val item = adapter.getItem(position)
                        startActivity(Intent(this@MoneyDetailActivity, TransferRecordActivity::class.java)
                            .putExtra("extra_transfer_detail_item", item as TransferRecordResponse.TransferRecordModel))
                    }
                })
            }

            // Both failure paths clear the list and show the empty image.
            override fun onError(error: Throwable) {
                refresh_money_detail.finishRefresh()
                showEmptyState()
            }

            override fun onServerError(liveResp: retrofit2.Response<TransferRecordResponse>?, responseCode: Int, message: String?) {
                refresh_money_detail.finishRefresh()
                showEmptyState()
            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryTransferRecord(request)?.enqueue(callback)
    }

    /**
     * Load rakeback records (返水记录)
     */
    fun loadRakebackRecords() {
        // With no platform chosen there is nothing to ask for, so only the page buttons are
        // recoloured and no request is sent.
        if (platformFilter == "") {
            updatePageButtons()
            return
        }
        val request = RakebackRecordRequest().apply { setMethod("account_rakebacks") }
        request.data.apply {
            this.page = this@MoneyDetailActivity.page
            this.pagenum = 50
            this.starttime = startDate
            this.endtime = endDate
            // null after a tab switch, "" after picking "All" in the status popup.
            this.status = bettingStatus
            // Sent as models in the "vendor_code,game_type" form built by setupPlatformFilter.
            this.models = platformFilter
        }

        val callback = object : ApiCallback<RakebackRecordResponse>(baseContext, request, null) {
            override fun onSuccess(resp: RakebackRecordResponse?) {
                refresh_money_detail.finishRefresh()
                // Recolours immediately with the old pageCount, then again below once the new
                // count is known.
                updatePageButtons()

                if(resp?.data?.results == null || resp?.data?.results!!.isEmpty()){
                    showEmptyState()
                    return
                }
                iv_empty_data.visibility = View.GONE
                // Page count is total.count / 50 rounded up, tied to pagenum = 50 in the request. For
                // example, 75 gives 2 pages.
                pageCount = ((resp?.data?.total?.count?.toInt() ?: 0) + 49) / 50
                updatePageButtons()

                // Body rows get their vendor_name from the current slot-two label while being
                // built.
                val items = buildRakebackItems(results = resp?.data?.results)
                val adapter = RakebackRecordAdapter(items)
                rv_list.adapter = adapter

                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        val item = adapter.getItem(position) as RakebackRecordItem
                        if (item.rakebackRecord != null)
                            startActivity(Intent(this@MoneyDetailActivity, RakebackDetailActivity::class.java)
                                .putExtra("extra_rakeback_detail_item", item.rakebackRecord))
                    }
                })
            }

            override fun onError(error: Throwable) {
                refresh_money_detail.finishRefresh()
                showEmptyState()
            }

            override fun onServerError(liveResp: retrofit2.Response<RakebackRecordResponse>?, responseCode: Int, message: String?) {
                refresh_money_detail.finishRefresh()
                showEmptyState()
            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryRakebackRecord(request)?.enqueue(callback)
    }

    /**
     * Load vendor game list for transfer record filter
     */
    private fun loadVendorGames() {
        // type and show_cp are fixed values for this request.
        val request = GetVendorGameRequest().apply { setMethod("default_getgames") }
        request.data.apply {
            type = 4
            show_cp = "0"
        }

        val callback = object : ApiCallback<GetVendorGameResponse>(baseContext, request, null) {
            override fun onSuccess(resp: GetVendorGameResponse?) {
                // This callback also stops the refresh spinner, which the transfer records
                // callback stops as well.
                refresh_money_detail.finishRefresh()
                val datas = resp?.data

                // Cleared first, so repeated transfer-tab loads do not pile up duplicate entries.
                vendors.clear()
                // Construct virtual "All" item for the vendor filter
                val allItem = GetVendorGameResponse.Data().apply {
                    vendor_code = ""
                    name = LocaleStrings.getLocalizedString(R.string.common_platform_all)
                }
                // "All" is added first so it heads the vendor popup.
                vendors.add(allItem)
                // A null data list leaves "All" as the only choice.
                if (datas != null) vendors.addAll(datas)
            }

            override fun onError(error: Throwable) {
                refresh_money_detail.finishRefresh()
            }

            override fun onServerError(liveResp: retrofit2.Response<GetVendorGameResponse>?, responseCode: Int, message: String?) {
                refresh_money_detail.finishRefresh()
            }
        }

        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryVendorGameDetail(request)?.enqueue(callback)
    }

    /**
     * The guard allows one outstanding platform request. It uses the same method name as the
     * records request, with flag set to 1. The activity and show are handed to
     * RakebackPlatformCallback.
     */
    private fun loadRakebackPlatforms(show : Boolean) {
        if(loading) return
        loading = true

        val request = RakebackPlatformRequest().apply {
            setMethod("account_rakebacks")
        }
        request.data.flag = 1

        val callback = RakebackPlatformCallback(this, show, request, baseContext, request, null)

        ApiManager.getInstance().createService(
            LotteryService::class.java, false, request, null, callback
        )?.queryRakebackPlatform(request)?.enqueue(callback)
    }

    /**
     * Public, and the only place in this class where the loading guard is cleared.
     */
    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    // ==================== FilterBar Visibility ====================

    /**
     * 提现记录 - hide page bar, show time filter only
     */
    private fun hideTopBar() {
        // Tab 0 hides the page bar because withdraw requests carry no page.
        page_bar.visibility = View.GONE
        money_detail_top_bar.findViewById<TextView>(R.id.tv_one).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time)
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_two).visibility = View.GONE
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_three).visibility = View.GONE
    }

    /**
     * 上分记录 - show date filter only
     */
    private fun showTimeOnlyBar() {
        page_bar.visibility = View.VISIBLE
        money_detail_top_bar.findViewById<TextView>(R.id.tv_one).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time)
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_two).visibility = View.GONE
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_three).visibility = View.GONE
    }

    /**
     * 转账记录 - show status, platform and time
     */
    private fun showPlatformAndTimeBar() {
        page_bar.visibility = View.VISIBLE
        // On the transfer tab, slot one shows the status filter's label.
        money_detail_top_bar.findViewById<TextView>(R.id.tv_one).text = LocaleStrings.getLocalizedString(R.string.common_status_all)
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_two).visibility = View.VISIBLE
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_three).visibility = View.VISIBLE

        // Sets the placeholder text that the ll_two handler compares against on tab 3.
        money_detail_top_bar.findViewById<TextView>(R.id.tv_two).text = getString(R.string.personal_select_paltform)
        money_detail_top_bar.findViewById<TextView>(R.id.tv_three).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time)
    }

    /**
     * 返水记录 - show status, platform and time
     */
    private fun showStatusAndTimeBar() {
        page_bar.visibility = View.VISIBLE
        money_detail_top_bar.findViewById<TextView>(R.id.tv_one).text = LocaleStrings.getLocalizedString(R.string.common_status_all)
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_two).visibility = View.VISIBLE
        money_detail_top_bar.findViewById<LinearLayout>(R.id.ll_three).visibility = View.VISIBLE

        // tv_two is not set here, so it keeps the label from the previous tab or choice. The
        // ll_two handler reads that label to choose between loading platforms and opening the
        // popup.
        money_detail_top_bar.findViewById<TextView>(R.id.tv_three).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_select_time)
    }

    /**
     * Show empty state: display empty image, clear list
     */
    private fun showEmptyState() {
        // Removing the adapter also drops any item click listener that came with it.
        iv_empty_data.visibility = View.VISIBLE
        rv_list.adapter = null
    }

    // ==================== Data Builders ====================

    /**
     * Build RechargeRecordAdapter items, with a month title before each new month
     */
    private fun buildRechargeItems(data: List<GetRechargeRecordResponse.RechargeData>?): ArrayList<RechargeRecordItem> {
        // Inserts a title whenever a record's year-month differs from the previous record's.
        // Records from months A, A, B give title, body, body, title, body, so months only group if
        // the server returns records in month order.
        val items = ArrayList<RechargeRecordItem>()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        val simpleDateFormat1 = SimpleDateFormat("yyyy-MM")

        val records = data
        var month: String? = null

        if (records != null) {
            for (record in records) {
                // Only the year-month of the parsed time is kept. parse throws ParseException if
                // inserttime does not match the pattern, which ends the whole build.
                val parsed = simpleDateFormat1.format(simpleDateFormat.parse(record.inserttime))
                if (month != parsed) {
                    val title = RechargeRecordItem.Title("", 0.0, 0.0, 0.0)
                    title.date = parsed
                    // The month's title amounts come from the first record of that month. Each is
                    // formatted by MoneyUtils, then converted back to Double.
                    title.processingAmount = MoneyUtils.formatAmount(record.todo).toDouble()
                    title.sucessAmount = MoneyUtils.formatAmount(record.sucess).toDouble()
                    title.failureAmount = MoneyUtils.formatAmount(record.cancel).toDouble()

                    val titleItem = RechargeRecordItem(RechargeRecordItem.TYPE_TITLE)
                    titleItem.title = title
                    items.add(titleItem)

                    month = parsed
                }

                val item = RechargeRecordItem(RechargeRecordItem.TYPE_BODY)
                item.rechargeRecord = record
                items.add(item)

                // Set status description
                when (record.status) {
                    "1" -> item.rechargeRecord?.statusDesc = LocaleStrings.getLocalizedString(R.string.withdrawal_processing)
                    "2" -> item.rechargeRecord?.statusDesc = LocaleStrings.getLocalizedString(R.string.common_success)
                    "3" -> item.rechargeRecord?.statusDesc = LocaleStrings.getLocalizedString(R.string.common_fail)
                    else -> {}
                }
            }
        }
        return items
    }

    /**
     * Build WithdrawRecordAdapter items, with a month title before each new month
     */
    private fun buildWithdrawItems(data: List<GetWithDrawRecordResponse.Results>?): ArrayList<WithdrawRecordItem> {
        val items = ArrayList<WithdrawRecordItem>()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        val simpleDateFormat1 = SimpleDateFormat("yyyy-MM")

        val records = data
        var month: String? = null

        if (records != null) {
            for (record in records) {
                // Grouping uses applytime here rather than an insert time.
                val parsed = simpleDateFormat1.format(simpleDateFormat.parse(record.applytime))
                if (month != parsed) {
                    val title = WithdrawRecordItem.Title("", 0.0, 0.0, 0.0)
                    title.date = parsed
                    // Withdraw amounts are assigned as they are, with no formatting step.
                    title.processingAmount = record.todo
                    title.sucessAmount = record.sucess
                    title.failureAmount = record.cancel

                    val titleItem = WithdrawRecordItem(WithdrawRecordItem.TYPE_TITLE)
                    titleItem.title = title
                    items.add(titleItem)

                    month = parsed
                }

                val item = WithdrawRecordItem(WithdrawRecordItem.TYPE_BODY)
                item.withdrawRecord = record
                items.add(item)

                // Set status description
                item.withdrawRecord?.statusDesc = when (record.status) {
                    "2" -> LocaleStrings.getLocalizedString(R.string.withdrawal_successful)
                    "1", "0" -> if ("0" == record.status) {
                        LocaleStrings.getLocalizedString(R.string.personal_no_check)
                    } else {
                        LocaleStrings.getLocalizedString(R.string.personal_withdrawing)
                    }
                    else -> LocaleStrings.getLocalizedString(R.string.withdrawal_cancel)
                }
            }
        }
        return items
    }

    /**
     * Build RakebackRecordAdapter items, with a month title before each new month
     */
    private fun buildRakebackItems(results: List<RakebackRecordResponse.RakebackModel>?): ArrayList<RakebackRecordItem> {
        val items = ArrayList<RakebackRecordItem>()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        val simpleDateFormat1 = SimpleDateFormat("yyyy-MM")

        val rakebackModels = results
        var month: String? = null

        if (rakebackModels != null) {
            for (data in rakebackModels) {
                val date = simpleDateFormat1.format(simpleDateFormat.parse(data.insert_time))
                if (month != date) {
                    val title = RakebackRecordItem.Title("", 0.0, 0.0, 0.0)
                    title.date = date
                    // Amounts arrive as strings. A null or non-numeric value becomes 0.0 instead
                    // of throwing.
                    title.sucessAmount = data.sucess?.toDoubleOrNull() ?: 0.0
                    title.processingAmount = data.todo?.toDoubleOrNull() ?: 0.0
                    title.failureAmount = data.cancel?.toDoubleOrNull() ?: 0.0

                    val titleItem = RakebackRecordItem(RakebackRecordItem.TYPE_TITLE)
                    titleItem.title = title
                    items.add(titleItem)

                    month = date
                }

                val item = RakebackRecordItem(RakebackRecordItem.TYPE_BODY)
                item.rakebackRecord = data
                if (item.rakebackRecord != null)
                // The slot-two label holds the platform chosen for this query, so every row shows
                // that name.
                item.rakebackRecord!!.vendor_name =  money_detail_top_bar.findViewById<TextView>(R.id.tv_two).text.toString()
                items.add(item)
            }
        }
        return items
    }

    // ==================== Filter Popups ====================

    private fun setupDateFilter(anchor: View) {
        // A new popup is created on each open, seeded with the current range.
        val datePopup = DateRangePopup(this)
        datePopup.setDateRange(startDate, endDate)
        datePopup.setListener(object : DateRangePopup.DateRangeListener {
            override fun onDateRangeSelected(popup: View, start: String, end: String) {
                startDate = start
                endDate = end
                // Back to page 1 for the new range. reloadData sends tab 3 straight to records.
                page = 1
                reloadData(true)
            }
        })
        datePopup.showAsDropDown(anchor)
    }

    private fun setupVendorFilter(anchor: View) {
        if (vendorPopup == null) vendorPopup = CommonListPopup(this)
        // If the vendor request has not finished, vendors is empty and the popup lists nothing.
        val platforms = vendors.map { it.name }
        vendorPopup?.setData(platforms)

        vendorPopup?.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val platformName = adapter.getItem(position)
                // Matched by name, so with duplicate names the first entry wins. Selecting "All"
                // copies that entry's vendor_code.
                val selectedVendor = vendors.firstOrNull { it.name == platformName }
                vendorCode = selectedVendor?.vendor_code

                page = 1
                // Only the records reload; the vendor list stays as it is.
                loadTransferRecords()
                money_detail_top_bar.findViewById<TextView>(R.id.tv_two).text = platformName.toString()
            }
        })
        vendorPopup?.showBelow(anchor)
    }

    private fun setupPlatformFilter(anchor: View) {
        if (platformPopup == null) platformPopup = CommonListPopup(this)

        // Popup entries are the show_name values. Entries with the same name resolve to the first
        // match.
        val platforms = rakebackPlatforms.map { it.show_name }
        platformPopup?.setData(platforms)

        platformPopup?.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val platformName = adapter.getItem(position)
                val selectedPlatform = rakebackPlatforms.find { it.show_name == platformName }
                // With no matching platform, the template writes "null,null". page is not reset
                // here, so the current page is kept.
                platformFilter = "${selectedPlatform?.vendor_code},${selectedPlatform?.game_type}"

                loadRakebackRecords()
                money_detail_top_bar.findViewById<TextView>(R.id.tv_two).text = platformName.toString()
            }
        })
        platformPopup?.showBelow(anchor)
    }

    private fun setupTransferStatusFilter(anchor: View) {
        if (transferStatusPopup == null) transferStatusPopup = CommonListPopup(this)
        // Choices are mapped back by comparing label text, so these labels and the if-chain below
        // must use the same strings.
        val statuses = listOf(LocaleStrings.getLocalizedString(R.string.common_status_all),
            LocaleStrings.getLocalizedString(R.string.common_success),
            LocaleStrings.getLocalizedString(R.string.common_fail),
            LocaleStrings.getLocalizedString(R.string.withdrawal_pending))

        transferStatusPopup?.setData(statuses)
        transferStatusPopup?.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                 val status = adapter.getItem(position)
                // Maps "All" to "-1", success to "2", fail to "1" and pending to "0". An unmatched
                // label keeps the previous value.
                if(status == LocaleStrings.getLocalizedString(R.string.common_status_all)){
                    transferStatus = "-1"
                }else if(status == LocaleStrings.getLocalizedString(R.string.common_success)){
                    transferStatus = "2"
                }else if(status == LocaleStrings.getLocalizedString(R.string.common_fail)){
                    transferStatus = "1"
                }else if(status == LocaleStrings.getLocalizedString(R.string.withdrawal_pending)){
                    transferStatus = "0"
                }
                // Back to page 1; only the records reload, with the label updated after the
                // request is sent.
                page = 1
                loadTransferRecords()
                money_detail_top_bar.findViewById<TextView>(R.id.tv_one).text = status.toString()
            }
        })
        transferStatusPopup?.showBelow(anchor)
    }

    private fun setupBettingStatusFilter(anchor: View) {
        if (bettingStatusPopup == null) bettingStatusPopup = CommonListPopup(this)
        // Three choices. The chain below maps "All" to "", issued to "1" and cancelled to "2".
        val statuses = listOf(LocaleStrings.getLocalizedString(R.string.common_status_all),
            LocaleStrings.getLocalizedString(R.string.bettingrecord_issued),
            LocaleStrings.getLocalizedString(R.string.bettingrecord_cancelled))

        bettingStatusPopup?.setData(statuses)
        bettingStatusPopup?.setOnItemClickListener(object : CommonListPopup.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val status = adapter.getItem(position)

                if(status == LocaleStrings.getLocalizedString(R.string.common_status_all)){
                    bettingStatus = ""
                }else if(status == "未发放"){
                    bettingStatus = "0"
                } else if(status == LocaleStrings.getLocalizedString(R.string.bettingrecord_issued)){
                    bettingStatus = "1"
                }else if(status == LocaleStrings.getLocalizedString(R.string.bettingrecord_cancelled)){
                    bettingStatus = "2"
                }
                // page is reset and the records reload. That load still returns early while no
                // platform is chosen.
                page = 1
                loadRakebackRecords()
                money_detail_top_bar.findViewById<TextView>(R.id.tv_one).text = status.toString()
            }
        })
        bettingStatusPopup?.showBelow(anchor)
    }

    /**
     * Enabled buttons are color_13478d and disabled ones color_999999. For example, page 1 of 3
     * greys previous and colours next, page 3 of 3 greys next, and pageCount 0 greys both.
     */
    fun updatePageButtons() {
        if (page <= 1) {
            tv_last_page.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            iv_last_page.setColorFilter(ContextCompat.getColor(this, R.color.color_999999))
        } else {
            tv_last_page.setTextColor(ContextCompat.getColor(this, R.color.color_13478d))
            iv_last_page.setColorFilter(ContextCompat.getColor(this, R.color.color_13478d))
        }
        if (page < pageCount) {
            tv_next_page.setTextColor(ContextCompat.getColor(this, R.color.color_13478d))
            iv_next_page.setColorFilter(ContextCompat.getColor(this, R.color.color_13478d))
        } else {
            tv_next_page.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            iv_next_page.setColorFilter(ContextCompat.getColor(this, R.color.color_999999))
        }

    }
}
