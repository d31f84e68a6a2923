/*
 * Changes the point of one user, identified by the userid intent extra. onPreInflate queries the
 * current point data, fills the user, parent and top subordinate rows, and loads the selectable
 * points into the shared AdjustPercentDialogFragment. Picking a point in the dialog calls
 * onPointSelected, which shows the point's k and stores its v in pointVal. Pressing the adjust
 * button sends userId and pointVal, and a successful change calls onPreInflate again to reload the
 * screen.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.ChangePercentRequest
import com.zendenix.luckylottery.data.request.DailySalaryRequest
import com.zendenix.luckylottery.data.response.AdjustPercentResponse
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.view.widget.AdjustPercentDialogFragment
import retrofit2.Response

class AdjustUserPercentActivity : BaseTitleActivity(), AdjustPercentDialogFragment.PercentDialogInterface {

    /**
     * One dialog instance is kept for the activity's lifetime. The point list that onPreInflate
     * fills is therefore the same list shown when the choose button opens the dialog.
     */
    val percentDialog = AdjustPercentDialogFragment()
    var userId = ""
        private set
    /**
     * Stays empty until a point is picked, so pressing adjust before choosing one sends an empty
     * pointval.
     */
    var pointVal = ""
        private set

    override fun getLayoutId() = R.layout.activity_adjust_user_percent

    override fun initView() {
        titleBar.setTitleText("用户调点")
        titleBar.setRightVisible(true)
        titleBar.setBackBtnVisible(true)
    }

    override fun initData() {
        // The !! makes the activity throw if the userid extra is missing.
        userId = intent.getStringExtra("userid")!!
        findViewById<TextView>(R.id.tv_choose_adjust_percent).setOnClickListener {
            percentDialog.show(supportFragmentManager, "percentDialog")
        }
        findViewById<TextView>(R.id.tv_do_adjust_percent).setOnClickListener {
            // Uses the same method name as the query in onPreInflate. The two requests differ by
            // the service call and by the pointval field carried here.
            val dailySalaryRequest = ChangePercentRequest().apply {
                method = "users_adjustPoint"
                data.userid = userId
                data.pointval = pointVal
            }
            val callback = object : ApiCallback<BaseResponse<Any>>(
                this,
                dailySalaryRequest,
                null,
                true,
                "正在修改..."
            ) {
                override fun onSuccess(response: BaseResponse<Any>) {
                    // Reloads the user's data after a successful change, so the shown current
                    // point and the dialog's list match the new state.
                    onPreInflate()
                }

                override fun onError(e: Throwable) {

                }

                override fun onServerError(
                    response: Response<BaseResponse<Any>>,
                    code: Int,
                    message: String
                ) {
                }

            }
            // createService can return null; the ?. calls then skip enqueue, and no request is
            // sent.
            ApiManager.getInstance().createService(
                LotteryService::class.java,
                false,
                dailySalaryRequest,
                null,
                callback
            )?.changePercent(dailySalaryRequest)?.enqueue(callback)
        }
    }

    override fun onPreInflate() {
        // Reads userId, so it depends on initData having stored the extra before this runs.
        val dailySalaryRequest = DailySalaryRequest().apply {
            method = "users_adjustPoint"
            data.userid = userId
        }
        val callback = object : ApiCallback<AdjustPercentResponse>(
            this,
            dailySalaryRequest,
            null
        ) {
            override fun onSuccess(responseBody: AdjustPercentResponse) {
                val data = responseBody.data
                findViewById<TextView>(R.id.tv_adjust_percent_user_name).text =
                    data.selfInfo.username
                findViewById<TextView>(R.id.tv_adjust_percent_current_percent).text =
                    data.selfInfo.maxpoint.toString()
                findViewById<TextView>(R.id.tv_current_account).text =
                    LocaleStrings.getLocalizedString(R.string.agency_sub_account) + data.parentInfo.username
                findViewById<TextView>(R.id.tv_current_account_level).text =
                    "返点等级：${data.parentInfo.maxpoint}"
                // The top subordinate rows are made visible only when the response names one.
                // Otherwise they keep the visibility the layout gave them.
                if (data.maxpoint.username != null) {
                    findViewById<TextView>(R.id.tv_max_account).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_max_account_level).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_max_account).text =
                        "最高返点下级：${data.maxpoint.username}"
                    findViewById<TextView>(R.id.tv_max_account_level).text =
                        "返点等级：${data.maxpoint.maxpoint}"
                }
                // Clearing first keeps the list from filling with duplicates, because this query
                // runs again after every successful change.
                percentDialog.pointBeans.clear()
                data.point.values.forEach {
                    percentDialog.pointBeans.add(it)
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onServerError(
                response: Response<AdjustPercentResponse>,
                code: Int,
                message: String
            ) {
            }

        }
        ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            dailySalaryRequest,
            null,
            callback
        )?.queryAdjustPercent(dailySalaryRequest)?.enqueue(callback)
    }

    //点返选择回调
    override fun onPointSelected(bean: AdjustPercentResponse.PointBean) {
        // k is the text shown on the choose button, and v is the value later sent as pointval.
        findViewById<TextView>(R.id.tv_choose_adjust_percent).text = bean.k
        pointVal = bean.v
    }
}
