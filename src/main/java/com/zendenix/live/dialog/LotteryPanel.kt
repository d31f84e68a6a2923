/*
 * Shows a lottery's draw history in a list with pull-to-refresh. The setters store the title,
 * history type and lottery id, and refreshHistory reads them each time it runs. So callers set
 * them first, and initViews must have run. refreshHistory rebuilds the list's header and footer
 * for the type and asks the server for recent issues. The new rows are shown unless the first
 * returned issue is older than the live room's current issue. Success, server error and failure
 * each end the refresh animation.
 */
package com.zendenix.live.dialog

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.views.BaseView
import com.zendenix.live.R
import com.zendenix.live.adapter.LotteryHistoryAdapter
import com.zendenix.live.views.LiveRoomView
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import retrofit2.Response

/**
 * liveRoomView may be null. It is read only for its current issue, which decides whether a
 * response is shown.
 */
class LotteryPanel(
    context: Context?,
    parent: ViewGroup?,
    private val liveRoomView: LiveRoomView?
) : BaseView(context, parent) {

    /**
     * These stay empty until the setters run. Nothing is reloaded when they change.
     */
    private var title: String = ""
    lateinit var mHistoryAdapter: LotteryHistoryAdapter
    private var historyType: String = ""
    private var lotteryId: String = ""
    lateinit var titleTextView: TextView
    lateinit var refresh: SmartRefreshLayout

    override fun getLayoutId(): Int {
        return R.layout.view_draw_result
    }

    /**
     * This must run before refreshHistory or any getter, because the adapter, title view and
     * refresh layout are lateinit and reading them earlier throws.
     */
    override fun initViews() {
        titleTextView = findViewById(R.id.tv_draw_result_title)
        val recycleView = findViewById<RecyclerView>(R.id.rv_draw_result)
        recycleView.layoutManager = LinearLayoutManager(context)
        mHistoryAdapter = LotteryHistoryAdapter()
        recycleView.adapter = mHistoryAdapter

        refresh = findViewById(R.id.refresh_draw_result)
        refresh.setRefreshHeader(ClassicsHeader(context))
        refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshHistory()
            }
        })
    }

    /**
     * Also runs on each pull-to-refresh. It replaces the header and footer and sends the history
     * query.
     */
    fun refreshHistory() {
        titleTextView.text = title
        mHistoryAdapter.historyType = historyType
        mHistoryAdapter.happyAnimalEnabled = lotteryId
        // Clearing first stops repeated refreshes from stacking extra headers and footers.
        mHistoryAdapter.removeAllHeaderView()
        mHistoryAdapter.removeAllFooterView()
        // Types "1", "5" and "9" share one header layout, and "8" has its own. Other types get no
        // header, but every type gets the footer.
        if (historyType == "1" || historyType == "5" || historyType == "9") {
            val header = LayoutInflater.from(context).inflate(R.layout.layout_lottery_history_header, null)
            mHistoryAdapter.addHeaderView(header)
        } else if (historyType == "8") {
            val header = LayoutInflater.from(context).inflate(R.layout.layout_lottery_history_pcdandan_header, null)
            mHistoryAdapter.addHeaderView(header)
        }
        val footer = LayoutInflater.from(context).inflate(R.layout.layout_lottery_history_footer, null)
        mHistoryAdapter.addFooterView(footer)
        // 查询历史
        val request = GetLotteryHistoryRequest()
        request.method = "history_code"
        val data = request.data
        // This asks for the latest 50 issues of the lottery id set through setLotteryId.
        data.issuecount = "50"
        data.lotteryid = lotteryId
        AppInitializer.setAppContext(context)
        // The cast needs the panel's context to be an Activity; otherwise it throws
        // ClassCastException before any request is sent.
        val callback = object : ApiCallback<GetLotteryHistoryResponse>(
            context as Activity,
            request,
            request.data.flag,
            false,
            true,
            "",
            LocaleStrings.getLocalizedString(R.string.home_network_error)
        ) {
            override fun onSuccess(response: GetLotteryHistoryResponse?) {
                // The refresh is finished before any early return, so the indicator closes even
                // when nothing is shown.
                refresh.finishRefresh()
                if (response == null) {
                    ToastUtils2.show3("\u672a\u83b7\u53d6\u5230\u6570\u636e 001")
                    return
                }
                val bonuscode = response!!.data.bonuscode
                // An empty result returns early and leaves the rows already in the adapter in
                // place.
                if (bonuscode.isEmpty()) {
                    return
                }
                var curIssue = ""
                // The whole first issue is compared: the longer one is newer, and issues of one
                // length compare as text. For example, "20240101-0020" is newer than "20240101-0019".
                val serverIssue = response!!.data.bonuscode.get(0).issue
                val currentIssue = liveRoomView?.currentIssue
                // When the room view or its current issue is missing or empty, curIssue stays "",
                // so any server issue passes.
                if (!currentIssue.isNullOrEmpty()) {
                    curIssue =
                        currentIssue
                }
                // An older server issue than the room's is not shown.
                if (bonuscode.size > 0 && compareValuesBy(serverIssue, curIssue, { it.length }, { it }) >= 0) {
                    // The returned list is handed to the adapter as a whole through setNewData.
                    getAdapter().setNewData(bonuscode)
                }
            }

            override fun onServerError(response: Response<GetLotteryHistoryResponse>, i: Int, errorMsg: String) {
                // Server errors and failures only end the refresh; the list keeps its current
                // rows.
                refresh.finishRefresh()
            }

            override fun onError(t: Throwable) {
                refresh.finishRefresh()
            }
        }
        // The service is built with the same request, flag and callback. If createService returns
        // null, the safe calls skip queryLotteryHistory and enqueue, so no request goes out.
        ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request,
            request.data.flag,
            callback
        )?.queryLotteryHistory(request)?.enqueue(callback)
    }

    fun getRoomView(): LiveRoomView? {
        return liveRoomView
    }

    fun getRefreshLayout(): SmartRefreshLayout {
        return refresh
    }

    fun getAdapter(): LotteryHistoryAdapter {
        return mHistoryAdapter
    }

    /**
     * The setters only store values. The screen changes the next time refreshHistory runs.
     */
    fun setHistoryType(type: String) {
        this.historyType = type
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setLotteryId(lotteryId: String) {
        this.lotteryId = lotteryId
    }


}
