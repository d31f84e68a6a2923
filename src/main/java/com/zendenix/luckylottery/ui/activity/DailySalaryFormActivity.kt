/*
 * Lists daily salary report rows for a date range, twenty rows per page, with load-more paging.
 * fetchPage builds each request from the shared startDate, endDate and page fields. It either
 * replaces the adapter's data (refresh) or appends to it. The initial load, a new range picked in
 * the DateRangePopup and the adapter's load-more event all go through fetchPage. The page counter
 * is advanced before the request and rolled back when the request fails.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.DailySalaryAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.DailySalaryListRequest
import com.zendenix.luckylottery.data.response.DailySalaryListResponse
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.view.widget.AppLoadMoreView
import com.zendenix.luckylottery.view.widget.DateRangePopup
import java.util.Date

class DailySalaryFormActivity : BaseTitleActivity() {

    /**
     * Defaults to the last seven days, from seven days before today through today.
     */
    var startDate: String = DateUtils.formatDate(DateUtils.subtractDays(Date(), 7))
    var endDate: String = DateUtils.formatDate(Date())
    var page: Int = 1
    private val pageSize: Int = 20
    private val adapter: DailySalaryAdapter = DailySalaryAdapter(R.layout.layout_daily_salary_list)
    lateinit var dataPicker: DateRangePopup

    override fun getLayoutId(): Int = R.layout.activity_daily_salary_form

    override fun initView() {
        titleBar.visibility = View.VISIBLE
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText("日工资报表")
        val start = ContextCompat.getDrawable(this, R.mipmap.icon_daily_salary_time)
        val startSize = DensityUtil.dpToPx(15F, baseContext)
        start?.setBounds(0, 0, startSize, startSize)
        titleBar.tvRight.setCompoundDrawables(start, null, null, null)
        titleBar.setRightText("筛选")
        findViewById<RecyclerView>(R.id.recycler_salary_form).layoutManager = LinearLayoutManager(this)
        adapter.setLoadMoreView(AppLoadMoreView())
        findViewById<RecyclerView>(R.id.recycler_salary_form).adapter = getAdapter()
        dataPicker = DateRangePopup(this)
        // Seeds the popup with the default range so it opens showing the dates the first load
        // uses.
        dataPicker.setDateRange(startDate, endDate)
    }

    override fun onPreInflate() {
        fetchPage(true)
    }

    override fun initData() {
        titleBar.tvRight.setOnClickListener { getDatePicker().showAsDropDown(titleBar) }
        dataPicker.setListener(object : DateRangePopup.DateRangeListener {
            // A new range replaces both dates and reloads from page 1, discarding rows from the
            // old range.
            override fun onDateRangeSelected(view: View, startDate: String, endDate: String) {
                this@DailySalaryFormActivity.startDate = startDate
                this@DailySalaryFormActivity.endDate = endDate
                fetchPage(true)
            }
        })
        // Each scroll to the list's end requests the next page with refresh false.
        getAdapter().setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            fetchPage(false)
        }, findViewById(R.id.recycler_salary_form))
    }

    fun getAdapter(): DailySalaryAdapter = adapter

    fun getDatePicker(): DateRangePopup = dataPicker

    /**
     * refresh true restarts at page 1 and replaces the list, while false asks for the next page
     * and appends to it.
     */
    fun fetchPage(refresh: Boolean) {
        val request = DailySalaryListRequest()
        request.method = "users_daysalary"
        request.data.endtime = endDate
        request.data.starttime = startDate
        request.data.flag = "list"
        request.data.rows = pageSize
        val previousPage = page
        // For example, with page 2, a load-more makes it 3; if that call fails, onError or
        // onServerError puts it back to 2, so the next attempt retries page 3.
        page = if (refresh) 1 else page + 1
        request.data.page = page
        val callback = object : ApiCallback<DailySalaryListResponse>(this, request, request.data.flag) {
            override fun onSuccess(response: DailySalaryListResponse?) {
                val data: DailySalaryListResponse? = response?.data
                val results: MutableList<DailySalaryListResponse.ResultsBean>? = data?.results
                if (data != null && results != null) {
                    if (refresh) {
                        getAdapter().setNewData(results)
                    } else {
                        getAdapter().addData(results)
                    }
                    val affects: String = data.affects
                    // everything is loaded once the list holds the total row count
                    if (getAdapter().data.size == affects.toInt()) {
                        getAdapter().loadMoreEnd(false)
                    } else {
                        getAdapter().loadMoreComplete()
                    }
                }
            }

            override fun onError(e: Throwable) {
                // the page was not loaded, so restore the counter
                page = previousPage
                getAdapter().loadMoreFail()
            }

            override fun onServerError(response: retrofit2.Response<DailySalaryListResponse>?, code: Int, message: String?) {
                // Same rollback as onError for a server-side failure.
                page = previousPage
                getAdapter().loadMoreFail()
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryDailySalaryList(request)?.enqueue(callback)
    }

}
