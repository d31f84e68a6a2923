/*
 * Shows promotion banners in a pull-to-refresh RecyclerView and opens a rule dialog when a banner
 * is tapped. initViews finds the views, builds the adapter and makes a pull-down call
 * loadPromotion. loadPromotion sends a "promotion_index" request and, on success, replaces the
 * adapter's rows and shows or hides the empty image. Each of its three callbacks stops the refresh
 * header. The views and adapter set up in initViews are shared with those callbacks, so initViews
 * must run first.
 */
package com.zendenix.live.views

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.views.BaseView
import com.zendenix.live.R
import com.zendenix.live.activity.LiveRoomActivity
import com.zendenix.live.dialog.HandselRuleDialog
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.data.request.PromotionRequest
import com.zendenix.luckylottery.data.response.PromotionResponse
import com.zendenix.luckylottery.data.response.PromotionnewSaloonResponse
import com.zendenix.luckylottery.util.ResourceUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import retrofit2.Response

class PromotionListView(
    context: Context,
    parent: ViewGroup
) : BaseView(context, parent) {

    /**
     * Null until initViews builds it, so the safe calls in loadPromotion's success callback do
     * nothing if a response arrives before setup.
     */
    private var adapter: BaseQuickAdapter<PromotionnewSaloonResponse.AHandselListBean, BaseViewHolder>? = null
    /**
     * Assigned in initViews, so loadPromotion must not run before it, because its callbacks touch
     * refresh and emptyView.
     */
    lateinit var refresh: SmartRefreshLayout
    lateinit var emptyView: ImageView
    override fun getLayoutId(): Int {
        return R.layout.view_act_list
    }

    override fun initViews() {
        val rvPromotion = findViewById<RecyclerView>(R.id.rv_act_list)
        refresh = findViewById(R.id.refresh_act_list)
        emptyView = findViewById(R.id.iv_promotion)
        rvPromotion.layoutManager = LinearLayoutManager(context)
        // Each row binds only the item's banner_app image, passed through ResourceUtil.completeUrl
        // before Glide loads it into the row's ImageView.
        adapter = object : BaseQuickAdapter<PromotionnewSaloonResponse.AHandselListBean, BaseViewHolder>(R.layout.layout_promotion_item) {
            override fun convert(helper: BaseViewHolder, item: PromotionnewSaloonResponse.AHandselListBean) {
                val imageView = helper.getView<ImageView>(R.id.iv_promotion)
                Glide.with(mContext).load(ResourceUtil.completeUrl(item.banner_app)).into(imageView)
            }
        }
        // Tapping a banner opens its rule dialog. The cast below requires this view to be hosted
        // in a LiveRoomActivity, or the click throws ClassCastException.
        adapter?.setOnItemClickListener { _, _, position ->
            val adapter1 = adapter ?: throw NullPointerException()
            // position indexes the adapter's current data, so a tap always refers to the list from
            // the most recent setNewData.
            val promoModel = adapter1.getData()[position] as PromotionnewSaloonResponse.AHandselListBean
            val dialog = HandselRuleDialog()
            dialog.data = promoModel
            dialog.title = context.getString(R.string.live_activity)
            (context as LiveRoomActivity).let { activity ->
                dialog.show(activity.getSupportFragmentManager(), "actRuleDialogFragment")
            }
        }
        refresh.setRefreshHeader(ClassicsHeader(context))
        // Every pull-down sends a fresh request through loadPromotion; the header keeps spinning
        // until one of its callbacks calls finishRefresh.
        refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadPromotion()
            }
        })
        rvPromotion.adapter = adapter
    }

    fun loadPromotion() {
        val request = PromotionRequest()
        request.method = "promotion_index"
        request.data.device = "ANDROID"
        AppInitializer.setAppContext(context)
        val callback = object : ApiCallback<PromotionResponse>(context, request, null) {
            override fun onSuccess(responseBody: PromotionResponse) {
                refresh.finishRefresh()
                var list = responseBody.data as PromotionResponse.Data
                var mdatalist = list.list
                // isNullOrEmpty covers both a missing list and an empty one. With 0 items the
                // empty image shows; with 3 items it is hidden. INVISIBLE hides the image but
                // keeps its layout space.
                if (mdatalist.isNullOrEmpty()) {
                    emptyView.visibility = View.VISIBLE
                }else {
                    emptyView.visibility = View.INVISIBLE
                }
                // setNewData replaces the rows instead of appending them, so repeated refreshes
                // never stack duplicate banners.
                adapter?.setNewData(list.list)
            }

            // On a failure, only the spinner is stopped, so the previous rows and empty-image
            // state stay as they were.
            override fun onError(t: Throwable) {
                refresh.finishRefresh()
            }

            override fun onServerError(response: Response<PromotionResponse>, errorCode: Int, errorMsg: String) {
                refresh.finishRefresh()
            }
        }
        // The same request and callback are passed to createService and to enqueue. If
        // createService returns null, the safe-call chain skips the network call and no callback
        // runs.
        val lotteryApi: LotteryService? = ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)
        lotteryApi?.queryPromotion(request)?.enqueue(callback)
    }

}
