/*
 * Shows the draw history of one lottery as a vertical list. The launch intent supplies the lottery
 * name, group and id. A quick adapter turns each BonusCode into a row showing its issue and
 * numbers. loadHistory asks the lottery service for history with an issue count of 50. The
 * callback either puts the returned list into the adapter or shows an empty-data view. getView
 * keeps found views in a map keyed by id, so each id is searched for only once.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import retrofit2.Response

class OpenPrizeHistoryActivity : BaseTitleActivity() {

    /**
     * This is built in initView, and the history callback reaches it only through safe calls; a
     * response that comes while it is null changes nothing.
     */
    private var adapter: BaseQuickAdapter<GetLotteryHistoryResponse.BonusCode, BaseViewHolder>? = null
    /**
     * This map is created by getView on its first call.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Each row bind reads this value, and the value "6" adds the setShengXiaoData call.
     */
    private var lotteryGroup = ""
    private var lotteryId = ""

    override fun getLayoutId() = R.layout.activity_open_prize_history

    override fun onPreInflate() {
        super.onPreInflate()
        loadHistory()
    }

    override fun initData() {}

    override fun initView() {
        val name = intent.getStringExtra("extra_lottery_name")
        lotteryGroup = intent.getStringExtra("extra_lottery_group")
        lotteryId = intent.getStringExtra("extra_lottery_id")
        titleBar.setBackBtnVisible(true)
        titleBar.setRightVisible(true)
        titleBar.setTitleText("$name")
        (getView(R.id.rv_issue_history) as RecyclerView).layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        (getView(R.id.rv_issue_history) as RecyclerView).addItemDecoration(ViewHelper.createDivider(1, R.color.color_eeeeee, baseContext))
        // Rows reuse their views, so every bind sets the issue label, then the lottery config,
        // then the numbers from wei.
        adapter = object : BaseQuickAdapter<GetLotteryHistoryResponse.BonusCode, BaseViewHolder>(R.layout.layout_open_prize_history_item) {
            override fun convert(helper: BaseViewHolder, item: GetLotteryHistoryResponse.BonusCode) {
                helper.setText(
                    R.id.tv_issue, "${LocaleStrings.getLocalizedString(R.string.common_period)}：${item.issue}"
                )
                val issueCodeView = helper.getView<OpenPrizeIssueView>(R.id.open_prize_issue_view)
                // The group and id are given to the issue view before setData on each bind.
                issueCodeView.setLotteryConfig(lotteryGroup, lotteryId)
                issueCodeView.setData(item.wei)
                if ("6" == lotteryGroup) {
                    issueCodeView.setShengXiaoData(item.lhc_sx_wei)
                }
            }
        }
        // A single header row is inflated with no parent and added above the history items.
        adapter?.addHeaderView(LayoutInflater.from(baseContext)
            .inflate(R.layout.layout_open_prize_history_header, null))
        (getView(R.id.rv_issue_history) as RecyclerView).adapter = adapter
    }

    private fun loadHistory() {
        val request = GetLotteryHistoryRequest()
        // The request asks for "history_code" with an issue count of "50" for the current
        // lotteryId.
        request.method = "history_code"
        request.data.issuecount = "50"
        request.data.lotteryid = lotteryId
        val callback = object : com.zendenix.luckylottery.api.ApiCallback<GetLotteryHistoryResponse>(this, request, request.data.flag) {
            override fun onSuccess(responseBody: GetLotteryHistoryResponse) {
                val list = responseBody.data.bonuscode
                // A non-empty list replaces the adapter data; an empty list leaves the data as it
                // was and sets the empty-data layout.
                if (list.size > 0) {
                    adapter?.setNewData(list)
                } else {
                    adapter?.setEmptyView(LayoutInflater.from(baseContext).inflate(R.layout.layout_empty_data, null))
                }
            }

            // Both failure hooks are empty, so a failed request leaves the list as it was.
            override fun onError(t: Throwable) {}

            override fun onServerError(
                response: Response<GetLotteryHistoryResponse>,
                errorCode: Int,
                errorMsg: String
            ) {
            }
        }
        // createService may return null, and then the safe call skips enqueue.
        val service = ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, request.data.flag, callback)
        service?.queryLotteryHistory(request)?.enqueue(callback)
    }

    /**
     * On the first call for an id, this uses findViewById and stores the result in viewCache;
     * later calls return the stored view.
     */
    fun getView(viewId: Int): View {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (null == view) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
