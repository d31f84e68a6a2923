/*
 * Handles the rakeback platform list request for `MoneyDetailActivity`. On success it refills
 * `activity.rakebackPlatforms` and makes the first platform the filter, as
 * `vendor_code,game_type`. It can also show that platform's name in the top bar, then it loads the
 * rakeback records. Both failure paths clear loading, refresh the page buttons and show the
 * select-platform placeholder without loading any records.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.data.request.BaseRequest
import com.zendenix.luckylottery.data.request.RakebackPlatformRequest
import com.zendenix.luckylottery.data.response.RakebackPlatformResponse
import retrofit2.Response

/**
 * `showName` decides whether the first platform's `show_name` replaces the top-bar label on
 * success.
 */
class RakebackPlatformCallback(
    private val activity: MoneyDetailActivity,
    private val showName: Boolean,
    request: RakebackPlatformRequest,
    context: Context,
    baseRequest: BaseRequest,
    endpoint: String?
) : ApiCallback<RakebackPlatformResponse>(context, baseRequest, endpoint) {
    override fun onSuccess(response: RakebackPlatformResponse?) {
        activity.setLoading(false)
        // A null response clears the loading state and nothing else: no records load and the page
        // buttons are not updated.
        response?.let { res: RakebackPlatformResponse ->


            activity.rakebackPlatforms.clear()

            // With no platforms, only the placeholder label is set; `platformFilter` keeps its
            // earlier value and records are still loaded below.
            if (res.data == null || res.data.isEmpty()) {

                activity.findViewById<View>(R.id.money_detail_top_bar).findViewById<TextView>(R.id.tv_two)
                    .text = activity.getString(R.string.personal_select_paltform)



            } else {
                activity.rakebackPlatforms.addAll(res.data)

                val firstItem = activity.rakebackPlatforms.get(0)
                // For example, `vendor_code` "AG" and `game_type` "live" give a filter of
                // "AG,live".
                activity.platformFilter = ("${firstItem.vendor_code},${firstItem.game_type}")
                if(showName) activity.findViewById<View>(R.id.money_detail_top_bar).findViewById<TextView>(R.id.tv_two)
                    .text = firstItem.show_name
            }

            // This runs for both the empty and the filled list, after `platformFilter` has been
            // updated in the filled case.
            activity.loadRakebackRecords()
        }
    }

    override fun onError(e: Throwable) {
        activity.setLoading(false)
        // Error paths refresh the page buttons but do not call `loadRakebackRecords`, so the
        // record list is left as it was.
        activity.updatePageButtons()
        activity.findViewById<View>(R.id.money_detail_top_bar).findViewById<TextView>(R.id.tv_two)
            .text = activity.getString(R.string.personal_select_paltform)
    }

    override fun onServerError(response: Response<RakebackPlatformResponse>, errorCode: Int, errorMsg: String) {
        activity.setLoading(false)
        activity.updatePageButtons()
        activity.findViewById<View>(R.id.money_detail_top_bar).findViewById<TextView>(R.id.tv_two)
            .text = activity.getString(R.string.personal_select_paltform)
    }
}
