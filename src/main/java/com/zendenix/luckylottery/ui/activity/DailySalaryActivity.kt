/*
 * Shows one member's daily salary settings and lets the user change that member's percent.
 * initView reads the member id from the launching intent. onPreInflate uses that id to query the
 * details and fill the name and percent fields. initData wires the change button, which posts the
 * edited percent and then calls onPreInflate again to reload. Because userId is lateinit, initView
 * must run before onPreInflate or the click handler read it, or the read throws.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.DailySalaryRequest
import com.zendenix.luckylottery.data.request.SetSalaryPercentRequest
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.data.response.DailySalaryDetailResponse
import com.zendenix.luckylottery.util.DensityUtil

class DailySalaryActivity : BaseTitleActivity() {

    /**
     * Set only from the "userID" intent extra in initView; both requests send it as the member id.
     */
    lateinit var userId: String

    override fun getLayoutId(): Int = R.layout.activity_daily_salary

    override fun initView() {
        titleBar.visibility = View.VISIBLE
        titleBar.setTitleText("日工资")
        titleBar.setBackBtnVisible(true)
        // Puts the rule icon on the right title text, sized to 25 dp square; without setBounds a
        // drawable passed to setCompoundDrawables does not show.
        val right = ContextCompat.getDrawable(this, R.mipmap.icon_salary_rule)
        val rightSize = DensityUtil.dpToPx(25F, baseContext)
        right?.setBounds(0, 0, rightSize, rightSize)
        titleBar.tvRight.setCompoundDrawables(null, null, right, null)
        val id: String = intent.getStringExtra("userID")
        userId = id
    }

    /**
     * Fills the form from the server; also called again after a successful percent change, so it
     * must stay safe to repeat.
     */
    override fun onPreInflate() {
        val request = DailySalaryRequest()
        request.method = "users_daysalary"
        request.data.userid = userId
        val callback = object : ApiCallback<DailySalaryDetailResponse>(this, request, null, true, getString(R.string.common_loading)) {
            override fun onSuccess(response: DailySalaryDetailResponse?) {
                val data: DailySalaryDetailResponse? = response?.data
                if (data != null) {
                    findViewById<TextView>(R.id.tv_salary_member_name).text = data.aSelf.username
                    // A percent of zero or less leaves the input as it is, so the member's field
                    // is filled only when a positive value is set.
                    if (data.aSelf.daily_salary_percent > 0) {
                        findViewById<EditText>(R.id.et_child_percent).setText(data.aSelf.daily_salary_percent.toString())
                    }
                    findViewById<TextView>(R.id.tv_salary_my_account_name).text = data.aParent.username
                    // Shows the range the parent may grant, for example a parent percent of 3
                    // shows "0-3%".
                    findViewById<TextView>(R.id.tv_my_own_percent).text = "0-" + data.aParent.daily_salary_percent + "%"
                    findViewById<TextView>(R.id.tv_my_percent).text = data.aParent.act_daily_salary_percent.toString() + "%"
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onServerError(response: retrofit2.Response<DailySalaryDetailResponse>?, code: Int, message: String?) {

            }
        }
        // Safe calls mean that if createService returns null, no request is sent and the callback
        // never fires.
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)?.queryDailySalaryDetail(request)?.enqueue(callback)
    }

    override fun initData() {
        // The input text is sent unchanged as the percent string, with no range check here.
        findViewById<TextView>(R.id.tv_change_daily_salary).setOnClickListener {
            val percent = findViewById<EditText>(R.id.et_child_percent).text.toString()
            val request = SetSalaryPercentRequest()
            request.method = "users_daysalary"
            request.data.flag = "percent"
            // getMemberUserId() returns userId, so the change targets the same member that
            // onPreInflate loaded.
            request.data.userid = getMemberUserId()
            request.data.percent = percent
            val callback = object : ApiCallback<BaseResponse<Any>>(this, request, request.data.flag, true, "正在修改...") {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    // reload the salary details after the change
                    onPreInflate()
                }

                override fun onError(e: Throwable) {

                }

                override fun onServerError(response: retrofit2.Response<BaseResponse<Any>>?, code: Int, message: String?) {

                }
            }
            ApiManager.getInstance().createService(LotteryService::class.java, false, request, request.data.flag, callback)?.setSalaryPercent(request)?.enqueue(callback)
        }
        // Opens the salary rule screen from the right title icon.
        titleBar.tvRight.setOnClickListener({
            startActivity(Intent(this@DailySalaryActivity, DailySalaryRuleActivity::class.java))
        })
    }

    fun getMemberUserId(): String {
        return userId
    }

}
