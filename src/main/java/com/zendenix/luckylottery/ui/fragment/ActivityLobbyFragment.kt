/*
 * Shows the server's promotion list in a RecyclerView and refreshes it on every onResume, not
 * through the base class's lazy load, whose hook is left empty here. Each successful response
 * replaces the adapter data. It toggles between the list and an empty-state image, and reports the
 * entry count to the host activity through ActivityBadgeInterface. Tapping a row opens
 * GetBetMoneyDetailActivity with that row's id and promotion name. The host activity must
 * implement ActivityBadgeInterface, because initData casts the context to it.
 */
package com.zendenix.luckylottery.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.BetMoneyAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.PromotionnewSaloonRequest
import com.zendenix.luckylottery.data.response.GetMoneyResponse
import com.zendenix.luckylottery.ui.activity.GetBetMoneyDetailActivity
import retrofit2.Response

class ActivityLobbyFragment : BaseFragment2() {

    lateinit var activityBadgeInterface: ActivityBadgeInterface
    private var viewCache: HashMap<Int, View>? = null
    val adapter: BetMoneyAdapter = BetMoneyAdapter()

    override fun getViewId(): Int {
        return R.layout.fragment_activity_lobby
    }

    override fun lazyLoad(isFirst: Boolean) {

    }

    override fun initData() {
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The cast assumes each adapter item is a GetMoneyResponse, which holds while the
                // adapter is only filled from the response data set in loadLobbyData.
                val data = adapter.data[position] as GetMoneyResponse
                val intent = Intent(mContext, GetBetMoneyDetailActivity::class.java)
                intent.putExtra("get_bet_detail_id", data.id)
                intent.putExtra("get_bet_detail_name", data.promotion_name)
                // While ApiCallback reports maintenance, a tap builds the intent but opens nothing.
                if (!com.zendenix.common.http.ApiCallback.inMaintenance){
                    startActivity(intent)
                }
            }
        })
        // initData runs in onActivityCreated, before onResume, so this field is set before
        // loadLobbyData's callback can use it. A host that does not implement the interface throws
        // ClassCastException here.
        activityBadgeInterface = mContext as ActivityBadgeInterface
    }

    override fun initView() {
        rootView.findViewById<RecyclerView>(R.id.recycler_activity_lobby).layoutManager = LinearLayoutManager(mContext)

        rootView.findViewById<RecyclerView>(R.id.recycler_activity_lobby).adapter = adapter

    }

    override fun onResume() {
        super.onResume()
        loadLobbyData()
    }

    private fun loadLobbyData() {
        val saloonRequest = PromotionnewSaloonRequest()
        saloonRequest.method = "promotionnew_saloon"
        // The same request object and its data.flag are given to both the callback and
        // createService, so the two see identical request details.
        val saloonCallback = object : ApiCallback<GetMoneyResponse>(activity, saloonRequest, saloonRequest.data.flag, false,LocaleStrings.getLocalizedString( R.string.common_loading)) {
            override fun onSuccess(response: GetMoneyResponse?) {
                response?.let {
                    val lobbyData = it.data
                    // The data is replaced before the null or empty check, so rows from an earlier
                    // resume never stay on screen behind the empty image.
                    adapter.setNewData(lobbyData)
                    if (lobbyData == null || lobbyData.isEmpty()) {
                        // INVISIBLE rather than GONE keeps the list's layout space while the empty
                        // image shows.
                        rootView.findViewById<RecyclerView>(R.id.recycler_activity_lobby).visibility = View.INVISIBLE
                        rootView.findViewById<ImageView>(R.id.iv_empty_lobby).visibility = View.VISIBLE
                        // The badge is reset to 0 on an empty result, so a count from a previous
                        // load does not linger.
                        activityBadgeInterface.updateBadgeCount(0)
                    } else {
                        rootView.findViewById<RecyclerView>(R.id.recycler_activity_lobby).visibility = View.VISIBLE
                        rootView.findViewById<ImageView>(R.id.iv_empty_lobby).visibility = View.INVISIBLE
                        activityBadgeInterface.updateBadgeCount(lobbyData.size)
                    }
                }
            }

            override fun onError(e: Throwable?) {

            }

            override fun onServerError(response: Response<GetMoneyResponse>?, code: Int, message: String?) {

            }

        }
        val mSaloonService =
                ApiManager.getInstance().createService(
                        LotteryService::class.java, false,saloonRequest, saloonRequest.data.flag, saloonCallback)
        // If createService returns null, no request is sent and the callback never runs, so the
        // list and badge keep whatever the last successful load left.
        mSaloonService?.let {
            val call = it.queryMoneyOfSaloon(saloonRequest)
            call?.enqueue(saloonCallback)
        }
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * The host receives the number of lobby entries after each successful load, for example 3 for
     * three promotions or 0 when there are none.
     */
    interface ActivityBadgeInterface {
        fun updateBadgeCount(badgeCount: Int)
    }

}
