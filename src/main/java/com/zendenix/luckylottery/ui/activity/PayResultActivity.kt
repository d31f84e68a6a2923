/*
 * Shows the outcome page for a recharge order and lets the user check its status. initView reads
 * the pay method name and the order data from the intent. initData sets up the title bar finish
 * button, the record button, the continue-recharge button and the customer-service link. The
 * record button sends a status query by company order number. The answer switches the result icon
 * and text to success or failure, or only shows a toast. On success the callback also fetches base
 * info, which saves a fresh UserBean through UserManager.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.zendenix.common.activity.LiveServerDialogFragment
import com.zendenix.common.http.ApiRequests
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.RechargeStatusRequest
import com.zendenix.luckylottery.data.response.RechargeOrderResponse
import com.zendenix.luckylottery.data.response.RechargeStatusResponse
import com.zendenix.common.bean.UserBean
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.http.ApiCallback

class PayResultActivity : BaseTitleActivity() {

    private var payName: String? = null
    private var orderData: RechargeOrderResponse.Data? = null

    override fun getLayoutId() = R.layout.activity_pay_result

    override fun initData() {
        titleBar.setOnClickFinishBtnListener(View.OnClickListener {
            val intent = Intent(this@PayResultActivity, RechargeCenterActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP returns to an existing
            // RechargeCenterActivity in the task and closes the activities above it, instead of
            // stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // While ApiCallback.inMaintenance is set, this button does nothing.
            if (!ApiCallback.inMaintenance) {
                startActivity(intent)
            }
        })
        (getView(R.id.btn_record) as RelativeLayout).setOnClickListener {
            // The status is only fetched on demand, when the record button is tapped.
            queryRechargeStatus()
        }
        (getView(R.id.btn_continue_recharge) as Button).setOnClickListener {
            val intent = Intent(this@PayResultActivity, RechargeCenterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (!ApiCallback.inMaintenance) {
                startActivity(intent)
            }
        }
        (getView(R.id.tv_online_customer) as TextView).setOnClickListener {
            // When UserManager.kefu is empty, a toast saying the service is not set appears
            // instead of the live-service dialog.
            if (!TextUtils.isEmpty(com.zendenix.common.UserManager.kefu)) {
                LiveServerDialogFragment.start(this@PayResultActivity, com.zendenix.common.UserManager.kefu)
            } else {
                ToastUtils2.show3(getString(R.string.recharge_service_not_set))
            }
        }
    }

    override fun initView() {
        payName = intent.getStringExtra("pay_name")
        // The cast is non-nullable, so the intent must carry a "pay_result" extra of this type, or
        // initView throws.
        orderData = intent.getSerializableExtra("pay_result") as RechargeOrderResponse.Data
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText("$payName")
        titleBar.setBackBtnVisible(true)
    }

    /**
     * getView creates this map on its first call.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * The return type is nullable, but the callers cast the result straight to a concrete view
     * type.
     */
    fun getView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    private fun queryRechargeStatus() {
        val request = RechargeStatusRequest()
        request.method = "account_myrecharge"
        request.data.flag = "getStatus"
        // The order number comes from the order data received in initView, through a string
        // template.
        request.data.orderNo = "${orderData?.company_order_no}"
        val callback = object : com.zendenix.luckylottery.api.ApiCallback<RechargeStatusResponse>(
            this@PayResultActivity, request, request.data.flag, true, getString(
                R.string.recharge_adding
            )
        ) {
            override fun onSuccess(responseBody: RechargeStatusResponse) {
                val statusData = responseBody.data
                // Status 2 means success and status 1 means failure; any other value, for example
                // 0, leaves the icon and text unchanged and only shows the recharge_check_success
                // toast.
                if (statusData.status == 2) {
                    (getView(R.id.iv_result) as ImageView).setImageResource(R.mipmap.icon_green_arrow_cesu)
                    (getView(R.id.tv_result) as TextView).text = getString(R.string.recharge_success)
                    // After a success, base info is fetched again so that the stored user matches
                    // the new balance state that the server returns.
                    ApiRequests.getBaseInfo(object : com.zendenix.common.http.ApiCallback() {
                        override fun onFinished() {
                            // After super, onFinished shows the home_network_error toast; saving
                            // the user happens only in handleResult.
                            super.onFinished()
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                        }

                        override fun handleResult(code: Int, msg: String?, data: Array<String>?) {
                            // Only a zero code with at least one element counts; its first entry
                            // is parsed as a UserBean and stored as the current user.
                            if (code != 0 || data == null || data.isEmpty()) {
                                return
                            }
                            val userInfo = JSON.parseObject(data[0])
                            val userBean = JSON.toJavaObject(userInfo, UserBean::class.java)
                            com.zendenix.common.UserManager.getInstance().saveUser(userBean)
                        }
                    })
                } else if (statusData.status == 1) {
                    (getView(R.id.iv_result) as ImageView).setImageResource(R.mipmap.icon_red_failed_order)
                    (getView(R.id.tv_result) as TextView).text = getString(R.string.recharge_fail)
                } else {
                    ToastUtils2.show3(getString(R.string.recharge_check_success))
                }
            }

            // Both failure hooks are empty, so a failed status query leaves the page as it was.
            override fun onError(t: Throwable) {}

            override fun onServerError(
                response: Response<RechargeStatusResponse>,
                errorCode: Int,
                errorMsg: String
            ) {
            }
        }
        // createService may return null, and then the safe call skips enqueue.
        val service = ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, request.data.flag, callback)
        service?.queryRechargeStatus(request)?.enqueue(callback)
    }
}
