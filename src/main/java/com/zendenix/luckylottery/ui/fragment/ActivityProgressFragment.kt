/*
 * Loads the user's promotion progress once, through the base class's lazy-load hook, the first
 * time the fragment is both created and visible. It flattens the response into one list for
 * ActivityProgressAdapter. When the main results are non-empty, a summary header row (type 2)
 * comes first, followed by those results. When the locked results are non-empty, a type 0 header
 * comes next, followed by the locked entries. A turnover flag taken from the response decides
 * whether the adapter hides expenses, and an empty combined list swaps the RecyclerView for an
 * empty-state image.
 */
package com.zendenix.luckylottery.ui.fragment

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.ActivityProgressAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.BaseRequest
import com.zendenix.luckylottery.data.response.ActivityProgressResponse
import com.zendenix.luckylottery.data.response.ActivityProgressResponse.AResultBean
import com.zendenix.luckylottery.util.MoneyUtils
import retrofit2.Response

class ActivityProgressFragment : BaseFragment2() {

    private var viewCache: HashMap<Int, View>? = null
    lateinit var adapter: ActivityProgressAdapter

    override fun getViewId(): Int {
        return R.layout.fragment_activity_progress
    }


    override fun initData() {
    }

    override fun initView() {
        rootView.findViewById<RecyclerView>(R.id.recycler_activity_progress).layoutManager = LinearLayoutManager(mContext)
        // The adapter is created in initView, which runs from onCreateView, so it exists before
        // lazyLoad can deliver data.
        adapter = ActivityProgressAdapter()
        rootView.findViewById<RecyclerView>(R.id.recycler_activity_progress).adapter = adapter
    }

    override fun lazyLoad(isFirst: Boolean) {
        val progressRequest = BaseRequest()
        progressRequest.method = "promotionnew_progress"
        // isFirst is passed to the callback unchanged; from the base class it is always true.
        val progressCallback = object :ApiCallback<ActivityProgressResponse>(mContext as Activity, progressRequest, null, isFirst,getString(R.string.common_loading)){
            override fun onSuccess(response: ActivityProgressResponse?) {
                response?.let {
                    val realData = it.data
                    // Only the exact string "yes" counts as finished turnover; null or any other
                    // value gives false.
                    realData.isTurnOver = realData.getsIsFinishTurnOver() == "yes"
                    setBetsChargeRate(realData.aPaySetting.betschargerate)
                    setBetsRate(realData.aPaySetting.betsrate)
                    val aResult = mutableListOf<AResultBean>()
                    // A header is added only when its section has entries, so an empty section
                    // leaves no header without rows.
                    if (realData.aResult != null && realData.aResult.isNotEmpty()) {
                        // header row showing the overall progress
                        val sectionItem = AResultBean()
                        sectionItem.itemViewType = 2
                        // The label is the localized prefix followed by the formatted totals
                        // joined by a slash; for example, current 50 and request 200 give the
                        // prefix followed by the formatted 50, a slash and the formatted 200.
                        sectionItem.promotion_name = LocaleStrings.getLocalizedString(R.string.specialOffer_total_process) + MoneyUtils.formatAmount(realData.aAboutProcess.totalCurrent) + "/" + MoneyUtils.formatAmount(realData.aAboutProcess.totalRequest)
                        // The summary header reuses real_bets to carry the total actual charge
                        // from aAboutProcess.
                        sectionItem.real_bets = realData.aAboutProcess.tatalActCharge
                        aResult.add(sectionItem)
                        aResult.addAll(realData.aResult)
                    }
                    if (realData.getaResultLok() != null && realData.getaResultLok().isNotEmpty()) {
                        // header row for the locked entries
                        val sectionItem = AResultBean()
                        sectionItem.itemViewType = 0
                        sectionItem.promotion_name = "提现锁定中"
                        aResult.add(sectionItem)
                        aResult.addAll(realData.getaResultLok())
                    }
                    // The hide flag is set before the new list is handed to the adapter, so rows
                    // bound from this data see the current turnover state.
                    adapter.setHideExpense(realData.isTurnOver)
                    adapter.setNewData(aResult)
                    // The list is empty only when both the main and locked sections were null or
                    // empty, because headers are added only alongside entries.
                    if (aResult.isEmpty()) {
                        rootView.findViewById<RecyclerView>(R.id.recycler_activity_progress).visibility = View.INVISIBLE
                        rootView.findViewById<ImageView>(R.id.iv_empty_progress).visibility = View.VISIBLE
                    } else {
                        rootView.findViewById<RecyclerView>(R.id.recycler_activity_progress).visibility = View.VISIBLE
                        rootView.findViewById<ImageView>(R.id.iv_empty_progress).visibility = View.INVISIBLE
                    }
                }
            }

            override fun onError(e: Throwable?) {
            }

            override fun onServerError(response: Response<ActivityProgressResponse>?, code: Int, message: String?) {
            }

        }
        // If createService returns null, nothing is fetched. Because the base class calls lazyLoad
        // only once per instance, the list then stays empty.
        val service = ApiManager.getInstance().createService(
                LotteryService::class.java,false,progressRequest, null, progressCallback)
        service?.let {
            val call = it.queryActivityProgress(progressRequest)
            call?.enqueue(progressCallback)
        }
    }

    fun setBetsChargeRate(rate: String) {
    }

    fun setBetsRate(rate: String) {
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
