/*
 * A page view listing the latest draw result for each lottery, refreshed by pulling down.
 * initViews builds the RecyclerView with an inline BaseQuickAdapter whose rows draw results
 * through BettingAllView. Tapping a row opens OpenPrizeHistoryActivity for that lottery, and the
 * refresh listener calls loadDrawNotices. loadDrawNotices sends a "default_drawNotice" request,
 * and each callback path stops the refresh spinner, with success also replacing the list data.
 * initViews must run before autoRefresh or loadDrawNotices, because refresh is lateinit and
 * adapter stays null until then.
 */
package com.zendenix.main.views

import android.content.Context
import android.content.Intent
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.views.recyclerDecor.DividerDecoration
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.DrawNoticeRequest
import com.zendenix.luckylottery.data.response.DrawNoticeResponse
import com.zendenix.luckylottery.ui.activity.OpenPrizeHistoryActivity
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.view.BettingAllView
import com.zendenix.main.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import retrofit2.Response

/**
 * 开奖界面
 */
class OpenBetView(context: Context, group: ViewGroup) : BaseView(context, group) {
    /**
     * This is assigned in initViews; calling autoRefresh or any callback before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refresh: SmartRefreshLayout
    /**
     * This stays null until initViews, in which case the safe calls in the success path and in
     * item clicks do nothing.
     */
    private var adapter: BaseQuickAdapter<DrawNoticeResponse.DrawableIssueModel, BaseViewHolder>? =
        null

    override fun getLayoutId(): Int {
        return R.layout.view_main_open_bet
    }

    override fun initViews() {
        AppInitializer.setAppContext(context)
        val listView: RecyclerView = findViewById(R.id.rv_open_lottery_list)
        listView.layoutManager = LinearLayoutManager(context)
        listView.addItemDecoration(DividerDecoration(context, DividerItemDecoration.VERTICAL))
        adapter =
            object :
                BaseQuickAdapter<DrawNoticeResponse.DrawableIssueModel, BaseViewHolder>(R.layout.layout_lottery_list_item) {
                // This is called for every bound row, and the same BettingAllView is reconfigured
                // on each rebind.
                override fun convert(helper: BaseViewHolder, item: DrawNoticeResponse.DrawableIssueModel) {
                    helper.setText(R.id.tv_name, item.cnname)
                    // The issue number is formatted into a localized template string.
                    helper.setText(
                        R.id.tv_issue,
                        String.format(
                            LocaleStrings.getLocalizedString(R.string.lottery_betting_period_2),
                            item.issue
                        )
                    )
                    val layout: BettingAllView = helper.itemView.findViewById(R.id.layout_open_prize_issue)
                    // Display options are set before showLotteryHistory so the drawn numbers are
                    // rendered with them; the fourth argument is passed as null.
                    layout.showSpecialCqssc = true
                    layout.cqsscShowShengxiao = true
                    layout.pk10ViewSize = DensityUtil.dp(20F)
                    layout.pk10ViewTextSizeSp = 12F
                    layout.pk10Corner = 6F
                    layout.showLotteryHistory(
                        item.lotterygroup,
                        item.lotteryid,
                        item.code,
                        null,
                        item.lhc_sx_wei
                    )
                }
            }
        adapter?.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Items come from this adapter's own data list, so the cast matches the element
                // type declared above.
                val model = adapter.getItem(position) as DrawNoticeResponse.DrawableIssueModel
                // The lottery's name, id and group are passed under these string keys for the
                // history screen to read.
                context.startActivity(
                    Intent(context, OpenPrizeHistoryActivity::class.java)
                        .putExtra(
                            "extra_lottery_name", model.cnname
                        ).putExtra("extra_lottery_id", model.lotteryid)
                        .putExtra("extra_lottery_group", model.lotterygroup)
                )
            }
        })

        listView.adapter = adapter

        refresh = findViewById(R.id.refresh_open_bet_layout)
        refresh.setRefreshHeader(ClassicsHeader(context))
        // Both the pull gesture and autoRefresh end up here, so all loading goes through
        // loadDrawNotices.
        refresh.setOnRefreshListener {
            loadDrawNotices()
        }
    }

    override fun autoRefresh() {
        // SmartRefreshLayout plays the header animation and fires the refresh listener, which
        // starts the load.
        refresh.autoRefresh()
    }

    fun loadDrawNotices() {
        val param = DrawNoticeRequest()
        param.setMethod("default_drawNotice")

        val callback =
            object : ApiCallback<DrawNoticeResponse>(context, param, null) {
                // On a server error the spinner is stopped and the list keeps its current data.
                override fun onServerError(
                    response: Response<DrawNoticeResponse>?,
                    code: Int,
                    message: String?
                ) {
                    refresh.finishRefresh()
                }

                // On a network or parsing failure the spinner is likewise stopped and the list is
                // left unchanged.
                override fun onError(error: Throwable?) {
                    refresh.finishRefresh()
                }

                override fun onSuccess(data: DrawNoticeResponse?) {
                    refresh.finishRefresh()
                    // A null response or null payload passes null, which BaseQuickAdapter treats
                    // as an empty list, so the page is cleared. Otherwise the drawn issues replace
                    // the whole list.
                    adapter?.setNewData(if (data == null || null == data.data) null else data.data.aDrawedIssues)
                }
            }
        // The request object and callback are also handed to the service factory, which takes
        // false as its second argument.
        val service = ApiManager.getInstance().createService(
            LotteryService::class.java, false,
            param, null, callback
        )
        // Both the service and the call are null-safe; enqueue sends the request asynchronously
        // and reports to the callback above.
        service?.queryDrawNotice(param)?.enqueue(callback)
    }


}
