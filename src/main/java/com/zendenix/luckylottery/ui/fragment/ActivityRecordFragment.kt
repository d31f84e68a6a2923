/*
 * Shows a paged list of activity records for a chosen date range and reloads it whenever that
 * range changes. initView builds the adapter and list, initData wires the load-more listener and
 * the two date pickers, and lazyLoad sets the range to whole days and asks for page 1. Every fetch
 * goes through loadData, which builds a request from page, startTime and endTime and hands the
 * reply to a callback that either replaces or appends rows. The fields page, loading and
 * requestSeq are shared by all requests and their callbacks, so a newer request causes replies to
 * older ones to be dropped.
 */
package com.zendenix.luckylottery.ui.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ActivityRecordAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.ActivityRecordRequest
import com.zendenix.luckylottery.data.response.ActivityRecordResponse
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.view.widget.AppLoadMoreView
import com.zendenix.luckylottery.view.widget.CommonListPopup
import com.zendenix.common.views.GradientDrawableTextView
import retrofit2.Response
import java.util.Calendar
import java.util.Date
import com.zendenix.common.utils.ToastUtils2

class ActivityRecordFragment: BaseFragment2(){

    /**
     * Set true when a request is sent and cleared by the callback of the newest request; while it
     * is true, load-more calls return at once.
     */
    var loading = false
    private var startTime = DateUtils.getFirstDayOfMonthDate()
    private var endTime = Date()
    /**
     * Must be assigned by initView before initData or loadData touch it, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityRecordAdapter: ActivityRecordAdapter
    /**
     * Number of the page last asked for, starting at 1.
     */
    var page  = 1
    /**
     * Grows by one on each loadData; each callback compares its own captured value with it, so
     * only the newest request may change state.
     */
    private var requestSeq = 0

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad(showLoading: Boolean) {
        // The range is set to whole days before the first load so that the request covers both
        // boundary days fully.
        resetDateRange()
        loadData(showLoading,true)
    }

    // Start of the first day at 00:00:00, end of the last day at 23:59:59
    private fun resetDateRange() {
        var cCalendar = Calendar.getInstance()
        cCalendar.time = startTime
        cCalendar.set(Calendar.HOUR_OF_DAY, 0)
        cCalendar.set(Calendar.MINUTE, 0)
        cCalendar.set(Calendar.SECOND, 0)
        startTime = cCalendar.time
        cCalendar = Calendar.getInstance()
        cCalendar.time = endTime
        cCalendar.set(Calendar.HOUR_OF_DAY, 23)
        cCalendar.set(Calendar.MINUTE, 59)
        cCalendar.set(Calendar.SECOND, 59)
        endTime = cCalendar.time
    }

    // The views are looked up each time, so there is no view cache to clear.
    override fun clearCache() {
    }

    override fun getViewId(): Int {
        return R.layout.fragment_activity_record
    }

    override fun initData() {

        // Load-more passes refresh=false, so page advances by one and the rows are appended.
        activityRecordAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadData(false,false)
        },rootView.findViewById(R.id.recycler_activity_record))

        rootView.findViewById<GradientDrawableTextView>(R.id.tv_activity_record_start_time).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val cCalendar = Calendar.getInstance()
                cCalendar.time = startTime
                // DatePickerDialog gives 0-based months, the same as Calendar, so year, month and
                // day pass straight into c.set.
                val dialog = DatePickerDialog(mContext, DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    val c = Calendar.getInstance()
                    c.set(year, month, day, 0, 0, 0)
                    val time = c.time
                    // A start after the end is rejected with a toast and the range stays as it
                    // was; a start on the end's own day passes, because the end is at 23:59:59.
                    if (time.time > endTime.time) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.date_less_tip))
                    } else {
                        c.set(year, month, day, 0, 0, 0)
                        startTime = c.time
                        val view = rootView.findViewById<GradientDrawableTextView>(R.id.tv_activity_record_start_time)
                        view.text = DateUtils.formatDate(startTime)
                        // A new range always reloads from page 1, without the loading dialog.
                        loadData(false,true)
                    }
                }, cCalendar.get(Calendar.YEAR), cCalendar.get(Calendar.MONTH), cCalendar.get(Calendar.DAY_OF_MONTH))
                dialog.show()
            }
        })

        rootView.findViewById<GradientDrawableTextView>(R.id.tv_activity_record_end_time).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val cCalendar = Calendar.getInstance()
                cCalendar.time = endTime
                val dialog = DatePickerDialog(mContext, DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    val c = Calendar.getInstance()
                    c.set(year, month, day, 23, 59, 59)
                    val time = c.time
                    // An end earlier than the start's 00:00:00 is rejected in the same way as an
                    // invalid start.
                    if (time.time < startTime.time) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.date_less_tip))
                    } else {
                        c.set(year, month, day, 23, 59, 59)
                        endTime = c.time
                        val view = rootView.findViewById<GradientDrawableTextView>(R.id.tv_activity_record_end_time)
                        view.text = DateUtils.formatDate(endTime)
                        loadData(false,true)
                    }
                }, cCalendar.get(Calendar.YEAR), cCalendar.get(Calendar.MONTH), cCalendar.get(Calendar.DAY_OF_MONTH))
                dialog.show()
            }
        })

        // Labels show the range as it is at setup; after that only the picker callbacks update
        // them.
        var view = rootView.findViewById<GradientDrawableTextView>(R.id.tv_activity_record_start_time)
        view.text = DateUtils.formatDate(startTime)
        view = rootView.findViewById<GradientDrawableTextView>(R.id.tv_activity_record_end_time)
        view.text = DateUtils.formatDate(endTime)
    }

    override fun initView() {
        var tmpPopUpProvider = CommonListPopup(mContext)
        tmpPopUpProvider = CommonListPopup(mContext)
        activityRecordAdapter = ActivityRecordAdapter()
        activityRecordAdapter!!.setEnableLoadMore(true)
        activityRecordAdapter!!.setLoadMoreView(AppLoadMoreView())
        var view = rootView.findViewById<RecyclerView>(R.id.recycler_activity_record)
        view.layoutManager = LinearLayoutManager(mContext)
        view = rootView.findViewById<RecyclerView>(R.id.recycler_activity_record)
        view.setAdapter(activityRecordAdapter)
    }

    fun loadData(showLoading: Boolean,refresh:Boolean) {
        // Only one load-more runs at a time; a refresh always goes ahead, and replies to any
        // earlier request are then ignored.
        if(loading && !refresh){
            return
        }
        loading = true
        // Captured for the callbacks below, so each one can tell whether a newer request has been
        // sent since.
        val seq = ++requestSeq
        // Kept so that a failed request can put page back to where it was.
        val prevPage = page
        // Example: after pages 1 and 2 have loaded, load-more asks for page 3; if it fails, page
        // returns to 2 and the next try asks for 3 again.
        if(refresh){
            page = 1
        }else{
            page += 1
        }
        val pcRequest = ActivityRecordRequest()
        var reqData: ActivityRecordRequest.Data = pcRequest.data
        reqData.p = page
        // Each page asks for 20 rows.
        reqData.pn = 20
        reqData.starttime = DateUtils.formatDateTime(startTime)
        pcRequest.data.endtime = DateUtils.formatDateTime(endTime!!)
        pcRequest.setMethod("promotionnew_record")
        // mContext must be an Activity; any other Context throws ClassCastException here.
        val callback = object : ApiCallback<ActivityRecordResponse>(mContext as Activity, pcRequest,null,showLoading,getString(R.string.common_loading)) {
            override fun onSuccess(response: ActivityRecordResponse?) {
                // A stale reply changes nothing, not even loading, which belongs to the newer
                // request.
                if(seq != requestSeq) return
                loading = false
                if(response != null){
                    val resData = response.data
                    // Compared below with the number of rows the adapter holds, to decide whether
                    // more pages remain.
                    val affects = resData.affects.toInt()
                    if(refresh){
                        activityRecordAdapter.setNewData(resData.results)
                    }else{
                        activityRecordAdapter.addData(resData.results)
                    }
                    // Example: affects 45 at 20 rows a page gives 20 and then 40 rows, both below
                    // 45, so load-more stays on; page 3 brings the count to 45 and load-more ends.
                    if(activityRecordAdapter.data.size >= affects){
                        activityRecordAdapter.loadMoreEnd()
                    }else{
                        activityRecordAdapter.loadMoreComplete()
                    }
                    // The empty image shows only when the adapter holds no rows after this reply.
                    if(activityRecordAdapter.data!!.size == 0){
                        rootView.findViewById<ImageView>(R.id.iv_empty_record).visibility = View.VISIBLE
                    }else{
                        rootView.findViewById<ImageView>(R.id.iv_empty_record).visibility = View.INVISIBLE
                    }
                }

            }

            override fun onServerError(response: Response<ActivityRecordResponse>?, code: Int, message: String?) {
                if(seq != requestSeq) return
                loading = false
                // Restoring the page means the next load-more asks for the same page again instead
                // of skipping it.
                page = prevPage
                activityRecordAdapter.loadMoreFail()
            }

            override fun onError(e: Throwable?) {
                if(seq != requestSeq) return
                loading = false
                // Network or parsing failures are handled in the same way as server errors.
                page = prevPage
                activityRecordAdapter.loadMoreFail()
            }
        }
        // The same callback object is given to createService and later to enqueue.
        val service = ApiManager.getInstance().createService(LotteryService::class.java, false,pcRequest, null, callback)
        if (service != null) {
            val fullCall = service.queryActivityRecord(pcRequest)
            // enqueue runs the call asynchronously, and the result comes back through the callback
            // methods above.
            fullCall?.enqueue(callback)
        }
    }

}
