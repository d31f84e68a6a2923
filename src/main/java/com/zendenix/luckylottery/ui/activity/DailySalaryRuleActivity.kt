/*
 * Shows a list of daily salary rules. initView sets up a RecyclerView with a vertical linear
 * layout and a rule adapter. The pre-inflate hook sends a "users_daysalary" request with flag
 * "rule", and a successful response replaces the adapter's data. Errors from the request are
 * ignored, so the list simply stays as it was.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.adapter.SalaryRuleAdapter
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetAgentListRequest
import com.zendenix.luckylottery.data.response.DailySalaryRuleResponse
import kotlinx.android.synthetic.main.activity_daily_salary_rule.*
import retrofit2.Response

class DailySalaryRuleActivity : BaseTitleActivity() {

    /**
     * Set only in initView, so reading it earlier through getRuleAdapter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SalaryRuleAdapter

    override fun onPreInflate() {
        val request = GetAgentListRequest()
        request.method = "users_daysalary"
        request.data.flag = "rule"
        // One callback serves both the service lookup and the enqueued call
        val callback = object : ApiCallback<DailySalaryRuleResponse>(this, request, request.data.flag) {

            // Both failure paths are empty, so a failed request leaves the list unchanged and
            // shows no message.
            override fun onError(e: Throwable?) {

            }

            override fun onServerError(response: Response<DailySalaryRuleResponse>?, errorCode: Int, errorMsg: String?) {
            }

            override fun onSuccess(responseBody: DailySalaryRuleResponse?) {
                // A null body passes null through to the adapter rather than skipping the update.
                getRuleAdapter().setNewData(responseBody?.data)
            }

        }
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.queryAgentSalaryRule(request)?.enqueue(callback)

    }

    override fun initData() {

    }

    fun getRuleAdapter(): SalaryRuleAdapter {
        return adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_salary_rule
    }

    override fun initView() {
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText("日工资规则")
        titleBar.setRightVisible(true)
        recycler_salary_rule.layoutManager = LinearLayoutManager(this)
        adapter = SalaryRuleAdapter(R.layout.layout_daily_salary_rule)
        recycler_salary_rule.adapter = adapter
    }
}
