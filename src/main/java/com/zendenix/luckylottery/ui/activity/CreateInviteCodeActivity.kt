/*
 * Lets the user create an invite code with a chosen user type and point level. Loading of the
 * selectable point levels starts before the layout is inflated; a non-empty result fills
 * showpoints, shows the first label and attaches the create click handler. The points row opens a
 * bottom list built from showpoints, and a pick updates selectedPointIndex. A create request then
 * sends the tab choice and the selected point's value. On success the screen returns RESULT_OK and
 * closes. Until a non-empty point list arrives, tapping create does nothing.
 */
package com.zendenix.luckylottery.ui.activity

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.CreateInviteCodeRequest
import com.zendenix.luckylottery.data.request.GetAgentListRequest
import com.zendenix.luckylottery.data.response.CreateInviteCodeResponse
import com.zendenix.luckylottery.data.response.GetAgentListResponse
import com.zendenix.luckylottery.view.widget.BottomListPopup
import kotlinx.android.synthetic.main.activity_create_invite_code.*
import retrofit2.Response

class CreateInviteCodeActivity : BaseTitleActivity() {
    /**
     * Filled by loadPoints. Each entry's k is the label shown to the user, and v is the value sent
     * as keeppoint.
     */
    private var showpoints = ArrayList<GetAgentListResponse.Showpoint>()
    /**
     * Index into showpoints. It starts at 0 to match the first label shown after loading.
     */
    private var selectedPointIndex = 0
    /**
     * Created on the first tap and reused for later taps.
     */
    private var pointPopup: BottomListPopup? = null

    override fun getLayoutId() = R.layout.activity_create_invite_code

    override fun onPreInflate() {
        super.onPreInflate()
        // The request starts before inflation, but its callbacks touch views, so the response is
        // expected after the layout is set.
        loadPoints()
    }

    override fun initData() {
        // Each tap rebuilds the labels and listener, so the popup always reflects the current
        // contents of showpoints.
        ll_points.setOnClickListener {
            if (pointPopup == null) {
                pointPopup = BottomListPopup(this)
            }
            pointPopup?.let { popup ->
                val data = ArrayList<String>(showpoints.size)
                showpoints.forEach {
                    data.add(it.k)
                }
                popup.setData(data)
                popup.setListener(object : BottomListPopup.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                        // The popup position maps straight to a showpoints index because the
                        // labels were added in the same order.
                        selectedPointIndex = position
                        tv_points.text = showpoints[selectedPointIndex].k.toString()
                    }

                })
                popup.setTitle(LocaleStrings.getLocalizedString(R.string.common_selcet_point))
                popup.show(it)
            }
        }
    }

    override fun initView() {
        titleBar.run {
            setBackBtnVisible(true)
            setLineVisible(true)
            setTitleText(LocaleStrings.getLocalizedString(R.string.common_open_center))
        }
        tl_user_type.run {
            setTabData(
                arrayOf(
                    LocaleStrings.getLocalizedString(R.string.bettingrecord_proxy),
                    LocaleStrings.getLocalizedString(R.string.bettingrecord_member)
                )
            )
        }
    }

    private fun createInviteCode() {
        val request = CreateInviteCodeRequest().apply {
            setMethod("users_add")
            data.flag = "addCodes"
            // Tab 0 (the proxy label) sends "1", and tab 1 (the member label) sends "0".
            data.autoUserType = if (tl_user_type.currentTab == 0) "1" else "0"
            // This guard keeps an empty showpoints from throwing; in that case keeppoint is sent
            // as an empty string.
            data.keeppoint = if (selectedPointIndex < showpoints.size) showpoints[selectedPointIndex].v else ""
        }
        val apiCallback = object : ApiCallback<CreateInviteCodeResponse>(baseContext, request, request.data.flag) {
            // A network failure here shows a message and leaves the screen open.
            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onSuccess(response: CreateInviteCodeResponse?) {
                // The launching screen sees RESULT_OK only on success. Error paths leave the
                // screen open with a toast.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onServerError(response: Response<CreateInviteCodeResponse>?, code: Int, message: String?) {
                ToastUtils2.show3(message)
            }
        }
        // If createService returns null, the safe calls skip the request and no callback fires.
        ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, apiCallback)
            ?.createInviteCode(request)?.enqueue(apiCallback)
    }

    // Fetches the selectable point levels and enables code creation once they are loaded
    private fun loadPoints() {
        val request = GetAgentListRequest().apply {
            setMethod("users_add")
        }
        val apiCallback = object : ApiCallback<GetAgentListResponse>(baseContext, request, request.data.flag) {
            override fun onSuccess(response: GetAgentListResponse?) {
                // Clearing first means a repeated load replaces the list instead of appending
                // duplicates.
                showpoints.clear()
                response?.data?.showpoint?.let {
                    // For an empty or missing list, no click handler is attached, so the create
                    // button stays inert.
                    if (it.isNotEmpty()) {
                        showpoints.addAll(it)
                        tv_points.text = showpoints[0].k
                        tv_create_code.setOnClickListener {
                            createInviteCode()
                        }
                    }
                }
            }

            override fun onError(e: Throwable?) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            // The server's message is shown as is, and the points list stays empty.
            override fun onServerError(response: Response<GetAgentListResponse>?, code: Int, message: String?) {
                ToastUtils2.show3(message)
            }
        }
        ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, apiCallback)
            ?.queryAgentList(request)?.enqueue(apiCallback)
    }
}
