/*
 * Loads the current user's lottery bet records for a fixed date window and shows them in a
 * pull-to-refresh list, grouped under date headers. initViews wires the refresh gesture to
 * loadBetRecords, which sends one query asynchronously. On success, the callback stops the refresh
 * spinner, toggles the empty-data image and passes the response to populateRecords.
 * populateRecords rebuilds the shared items list, installs a new adapter with a summary footer,
 * and attaches the share and detail click handlers. startDate, endDate and items are shared
 * between the two methods.
 */
package com.zendenix.live.views

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.views.BaseView
import com.zendenix.live.R
import com.zendenix.live.activity.LiveRoomActivity
import com.zendenix.live.dialog.BetRecordDetailDialog
import com.zendenix.luckylottery.adapter.LotteryRecordAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.BetRecordRequest
import com.zendenix.luckylottery.data.response.BetRecordResponse
import com.zendenix.luckylottery.model.LotteryBetRecordItem
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.ui.activity.ShareBetActivity
import com.zendenix.luckylottery.util.DateUtils
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ViewHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class BettingHistoryView(context: Context?, parent: ViewGroup?) : BaseView(context, parent) {

    lateinit var refreshLayout:SmartRefreshLayout
    lateinit var emptyView:ImageView
    lateinit var recyclerView:RecyclerView

    /**
     * Formats only the day part; the time of day is appended to the request strings and the footer
     * range uses the bare day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * The window runs from three days before construction to the construction moment. Neither date
     * is reassigned in this class, so every refresh queries the same window.
     */
    private var startDate = DateUtils.subtractDays(Date(), 3)
    private var endDate = Date()
    /**
     * Flattened rows for the adapter: type 0 is a date header with no record, and type 1 wraps one
     * record. The list is cleared and refilled on each successful load.
     */
    private val items = ArrayList<LotteryBetRecordItem>()

    override fun getLayoutId(): Int {
        return R.layout.view_betting_history
    }

    override fun initViews() {
        refreshLayout = findViewById(R.id.refresh_bet_record)
        refreshLayout.setRefreshHeader(ClassicsHeader(context))
        emptyView = findViewById(R.id.iv_empty_data)

        recyclerView = findViewById(R.id.rv_bet_record)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(ViewHelper.createDivider(0.5f, R.color.color_5f4f53, context))

        // Every pull sends a fresh query. Each of the three callback outcomes calls finishRefresh,
        // so the spinner stops whether the call succeeds, gets a server error or fails.
        refreshLayout.setOnRefreshListener {
            loadBetRecords()
        }
    }

    /**
     * 加载投注记录
     */
    fun loadBetRecords() {
        var start = dateFormat.format(startDate)
        var end = dateFormat.format(endDate)

        var request = BetRecordRequest()
        request.method = "history_playlist"
        request.data.status = 4
        request.data.page = 1
        request.data.num = 100
        request.data.childName = ""
        // Padding the two days to 00:00:01 and 23:59:59 covers every whole day in the window.
        request.data.starttime = "$start 00:00:01"
        request.data.endtime = "$end 23:59:59"

        AppInitializer.setAppContext(context)

        // The same callback object is handed to createService and to enqueue.
        var callback = object : ApiCallback<BetRecordResponse>(context, request, null) {
            override fun onSuccess(responseBody: BetRecordResponse) {
                refreshLayout.finishRefresh()
                updateEmptyView(responseBody.data?.list)
                responseBody.data?.let { populateRecords(it) }
            }

            override fun onServerError(response: Response<BetRecordResponse>?, code: Int, msg: String?) {
                refreshLayout.finishRefresh()
            }

            override fun onError(e: Throwable?) {
                refreshLayout.finishRefresh()
            }
        }

        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)
        // If createService returns null, the safe calls skip the request and no callback runs.
        val call = service?.queryBetRecord(request)
        call?.enqueue(callback)
    }

    /**
     * 更新空数据视图
     */
    private fun updateEmptyView(records: List<Any>?) {
        // A null or empty list shows the image. INVISIBLE keeps the image's layout space.
        emptyView.visibility = if (records?.isEmpty() ?: true) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 填充记录列表
     */
    private fun populateRecords(data: BetRecordResponse.Data) {
        var start = dateFormat.format(startDate)
        var end = dateFormat.format(endDate)

        items.clear()

        // A header is added only when a record's day differs from the previous record's, so
        // grouping relies on the server's ordering. For example, writetimes "A 10:00", "A 09:00",
        // "B 12:00" give header A, record, record, header B, record.
        var lastDate: String? = null
        var records = data.list
        records?.forEach { record ->
            var date = record.writetime
            var dateStr = date.split(" ")
            // split always returns at least one element, so this check passes for every record.
            if (dateStr.size > 0) {
                val currDate = dateStr[0]
                if (lastDate != currDate) {
                    items.add(LotteryBetRecordItem(0, currDate, null))
                    lastDate = currDate
                }
                items.add(LotteryBetRecordItem(1, currDate, record))
            }
        }

        // A new adapter replaces any earlier one on each load, which also discards the previous
        // footer.
        var adapter = LotteryRecordAdapter(items, "DIALOG")
        recyclerView.adapter = adapter

        // 底部统计
        if ((data.list?.size ?: 0) > 0) {
            var footerView = LayoutInflater.from(context).inflate(R.layout.layout_bet_dialog_record_footer, null)
            footerView.findViewById<TextView>(R.id.tv_bet_account).text = "${LocaleStrings.getLocalizedString(com.zendenix.luckylottery.R.string.common_account)}：${data.list[0].username}"
            footerView.findViewById<TextView>(R.id.tv_date).text = "${LocaleStrings.getLocalizedString(R.string.common_time)}：$start ${LocaleStrings.getLocalizedString(R.string.bettingrecord_to)} $end"
            var bet = context.getString(R.string.common_bet)
            var win = LocaleStrings.getLocalizedString(R.string.common_win)
            footerView.findViewById<TextView>(R.id.tv_prize).text = "${LocaleStrings.getLocalizedString(R.string.withdrawal_total2)}：$bet ${MoneyUtils.formatAmount(data.total_money?.toString())},$win ${MoneyUtils.formatAmount(data.total_prize_money?.toString())}"
            adapter.addFooterView(footerView)
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.tv_share_bet -> {
                    // 分享
                    var intent = Intent(context, ShareBetActivity::class.java)
                    // position indexes adapter.data, which holds the same items list. On a header
                    // row betRecord is null, so the extra would be null.
                    val projectId = (adapter.data[position] as LotteryBetRecordItem)?.betRecord?.id
                    intent.putExtra("share_bet_project_id", projectId)
                    context.startActivity(intent)
                }
            }
        }

        // 点击事件
        adapter.setOnItemClickListener { _, view, position ->
            var record = adapter.getItem(position) as LotteryBetRecordItem
            // Header rows have no betRecord, so tapping them does nothing. Tapping a record row
            // opens its detail dialog with the record id.
            if (record.betRecord?.id != null) {
                var recordDetailDialog = BetRecordDetailDialog()
                recordDetailDialog.projectId = record.betRecord?.id ?: ""
                // This cast requires the context to be a LiveRoomActivity.
                recordDetailDialog.show((context as LiveRoomActivity).supportFragmentManager, "betRecordDetailDialogFragment")
            }
        }
    }
}
