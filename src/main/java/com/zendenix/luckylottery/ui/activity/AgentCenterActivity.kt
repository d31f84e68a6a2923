/*
 * Builds the agent center menu screen. Before the layout is inflated, it asks the server whether
 * the daily-salary entry is enabled, then shows or hides that row from the boolean reply. After
 * setup, it hides team browsing for users whose usertype is "0". Each menu row opens its own
 * screen unless maintenance mode is on at click time. All view lookups go through a lazily created
 * map from view id to view.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetAgentListRequest
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.betcalc.UserManager
import retrofit2.Response

/**
 * 功能: 代理中心
 */
class AgentCenterActivity : BaseTitleActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_agent_center
    }

    override fun onPreInflate() {
        //用户后台控制日工资
        val body = GetAgentListRequest()
        // The method and flag values select which server setting is queried, and the same flag is
        // passed to both the callback and the service factory.
        body.method = "users_daysalary"
        val data = body.data
        data.flag = "isshowdaily"
        // Both failure handlers are empty, so on any error the daily-salary row and its divider
        // keep whatever visibility the layout gave them.
        val callback: ApiCallback<BaseResponse<Any?>> = object : ApiCallback<BaseResponse<Any?>>(this, body, data.flag) {
            override fun onSuccess(baseResponse: BaseResponse<Any?>?) {
                // The reply's data is read as a Boolean. True makes the row and its divider
                // visible, and false sets them to GONE so they take no space.
                val flag: Boolean = baseResponse?.data as Boolean
                findCachedView<LinearLayout>(R.id.ll_daily_salary).setVisibility(if (flag) View.VISIBLE else View.GONE)
                findCachedView<View>(R.id.ll_daily_salary_lin).setVisibility(if (flag) View.VISIBLE else View.GONE)
            }

            override fun onError(e: Throwable) {}
            override fun onServerError(response: Response<BaseResponse<Any?>>, code: Int, msg: String) {}
        }
        // The service is created with the same body, flag and callback, and the query is enqueued
        // asynchronously. If no service is returned, no request is sent.
        val service = ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            body,
            body.data.flag,
            callback
        ) as LotteryService?
        service?.queryAgentListStatus(body)?.enqueue(callback)
    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setRightVisible(true)
        titleBar
            .setTitleText(LocaleStrings.getLocalizedString(R.string.agency_center))

    }

    override fun initData() {
        val userModel = UserManager.getInstance(
            getBaseContext()
        ).user
        // Only usertype "0" hides the team browse row and its divider. Any other value, including
        // a null user, shows them.
        if ("0" == userModel?.usertype) {
            findCachedView<LinearLayout>(R.id.ll_team_browse).setVisibility(View.GONE)
            findCachedView<View>(R.id.ll_team_browse_lin).setVisibility(View.GONE)
        } else {
            findCachedView<LinearLayout>(R.id.ll_team_browse).setVisibility(View.VISIBLE)
            findCachedView<View>(R.id.ll_team_browse_lin).setVisibility(View.VISIBLE)
        }

        /*开户*/
        findCachedView<LinearLayout>(R.id.ll_open_accout).setOnClickListener(View.OnClickListener {
            // The maintenance flag is read on each click rather than when the listener is
            // registered, so switching maintenance on blocks navigation at once.
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(
                        this,
                        OpenAccountActivity::class.java
                    )
                )
            }
        })

        /*会员管理*/
        findCachedView<LinearLayout>(R.id.ll_member_manager).setOnClickListener { v: View? ->
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(
                        this,
                        MemberManagerActivity::class.java
                    )
                )
            }
        }

        /*盈亏报表*/
        findCachedView<LinearLayout>(R.id.ll_profit_list).setOnClickListener(View.OnClickListener {
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(
                        this,
                        ProfitReportActivity::class.java
                    )
                )
            }
        })

        /*日工资*/
        findCachedView<LinearLayout>(R.id.ll_daily_salary).setOnClickListener(View.OnClickListener {
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(
                        this,
                        DailySalaryFormActivity::class.java
                    )
                )
            }
        })

        /*团队浏览*/
        findCachedView<LinearLayout>(R.id.ll_team_browse).setOnClickListener(View.OnClickListener {
            if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                startActivity(
                    Intent(
                        this,
                        TeamBrowseActivity::class.java
                    )
                )
            }
        })
    }

    /**
     * Maps view ids to views so repeated lookups skip findViewById. The map is created on first
     * use.
     */
    private var viewCache: MutableMap<Int?, View?>? = null
    fun <T : View?> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id] as T
        // On a miss, the view is found and stored. A null result is also stored but still counts
        // as a miss next time, so it is looked up again.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        // The stored view is cast unchecked to whatever type the caller asks for.
        return view
    }
}
