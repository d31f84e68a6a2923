/*
 * Shows a profit summary for one account and date range, fetched from the lottery API and written
 * into labelled text views. initView copies intent extras into the private fields and picks the
 * starting tab. loadProfitReport builds its request from those fields as they stand when it runs.
 * Selecting a tab in initData changes reportType and fetches again. The success callback fills the
 * totals, the child counts and the user badge, and both failure callbacks reset the figures to
 * dashes.
 */
package com.zendenix.luckylottery.ui.activity

import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.common.utils.LocaleStrings
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.ProfitReportRequest
import com.zendenix.luckylottery.data.response.ProfitReportResponse
import kotlinx.android.synthetic.main.activity_profit_detail.*
import retrofit2.Response

class ProfitDetailsActivity : BaseTitleActivity() {

    private var startTime = ""
    private var endTime = ""
    /**
     * Report type sent to the server: "1" matches the first tab and "2" the second, following the
     * mapping used in initView and in the tab listener.
     */
    private var reportType = "1"
    private var userName: String = ""
    /**
     * Used only in the tv_info text; it never goes into the request.
     */
    private var platformType: String = ""
    /**
     * When empty, the report_profit method is used; any other value switches the request to
     * projectgame_todayPlay for that code.
     */
    private var platformCode: String = ""
    /**
     * Captured in initView so that a zero or positive profit can restore the layout's own text
     * colour after a negative one has replaced it.
     */
    private var profitColors: ColorStateList? = null

    /**
     * Shared by both failure callbacks: it keeps the user name but replaces every figure with
     * dashes, so numbers from an earlier tab are not left on screen.
     */
    private fun showEmptyReport() {
        tv_name.text = userName
        tv_profit.text = "--"
        tv_bonus.text = "--"
        tv_bets.text = "--"
        tv_points.text = "--"
        tv_payment.text = "--"
        tv_withdraw.text = "--"
        tv_activity.text = "--"
        tv_total_child_num.text = "--"
        tv_child_num.text = "--"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_profit_detail
    }

    override fun onPreInflate() {
        super.onPreInflate()
        // Fetches with whatever values the fields hold at this point; after this, only tab
        // selection starts another fetch.
        loadProfitReport()
    }

    override fun initData() {

        tab_type
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Tab positions 0 and 1 become types "1" and "2", the reverse of the mapping
                    // in initView.
                    reportType = "${position + 1}"
                    loadProfitReport()
                }

                override fun onTabReselect(position: Int) {
                }
            })
    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.agency_profit_detail))
        tab_type
            .setTabData(
                arrayOf(
                    LocaleStrings.getLocalizedString(R.string.agency_group),
                    LocaleStrings.getLocalizedString(R.string.agency_you),
                )
            )
        // These extras overwrite the field defaults, including the "1" default of reportType, and
        // loadProfitReport then reads them.
        reportType = intent.getStringExtra("extra_profit_report_type")
        userName = intent.getStringExtra("extra_profit_report_user_name")
        startTime = intent.getStringExtra("extra_profit_report_start_time")
        endTime = intent.getStringExtra("extra_profit_report_end_time")
        platformType =
            intent.getStringExtra("extra_profit_report_type_platform_type")
        platformCode =
            intent.getStringExtra("extra_profit_report_type_platform_code")
        val fromMember =
            intent.getBooleanExtra("extra_profit_report_type_from_member", false)
        tv_time_range.text = "$startTime${LocaleStrings.getLocalizedString(R.string.bettingrecord_to)}$endTime"

        // Only types "1" and "2" select a tab; any other value leaves the tab widget on its
        // current tab.
        if ("1" == reportType) {
            tab_type.currentTab =
                0
        } else if ("2" == reportType) {
            tab_type.currentTab =
                1
        }

        tv_bets_texts.text = LocaleStrings.getLocalizedString(R.string.common_liushui)
        tv_points_text.text = LocaleStrings.getLocalizedString(R.string.common_bet_rebate)

        // Builds two lines: account and platform separated by tabs, then the date range. The
        // colons are full-width characters.
        tv_info.text =
            LocaleStrings.getLocalizedString(R.string.common_account) + "：${userName}\t\t" + LocaleStrings.getLocalizedString(R.string.common_platform) + "：${platformType}\n" +
                    LocaleStrings.getLocalizedString(R.string.common_time) + "：${startTime} ${LocaleStrings.getLocalizedString(R.string.bettingrecord_to)} ${endTime}"
        profitColors = tv_profit.textColors
    }

    private fun loadProfitReport() {
        val request = ProfitReportRequest()

        if (platformCode == "") {
            request.method = "report_profit"
        } else {
            // Platform reports also send modeType 1 and pass the code as both game_type and
            // childview.
            request.data.modeType = 1
            request.method = "projectgame_todayPlay"
            request.data.game_type = platformCode
            request.data.childview = platformCode
        }
        // Day strings are widened to whole days: a start day D is sent as "D 00:00:00" and an end
        // day E as "E 23:59:59", so both end days are fully covered.
        request.data.starttime = "$startTime 00:00:00"
        request.data.endtime = "$endTime 23:59:59"
        // The logged-in user's own report is requested with an empty user name
        request.data.username =
            if (UserManager.getInstance(baseContext).user.username == userName) {
                ""
            } else {
                userName
            }
        // Sent in both request modes, so switching tabs also changes platform reports.
        request.data.type = reportType

        val callback = object :
            ApiCallback<ProfitReportResponse>(
                baseContext,
                request,
                null
            ) {
            override fun onSuccess(response: ProfitReportResponse?) {
                // A null response or null data leaves the views as they are; it does not show
                // dashes.
                response ?: return
                val data = response.data ?: return

                tv_time_range.text =
                    "$startTime${LocaleStrings.getLocalizedString(R.string.bettingrecord_to)}$endTime"

                // A negative profit sets a colour; a zero or positive value restores the view's
                // original colour.
                if (data.total.total_profit < 0) {
                    tv_profit.setTextColor(
                        Color.parseColor("#02ad1e")
                    )
                } else {
                    profitColors?.let { tv_profit.setTextColor(it) }
                }
                tv_profit.text =
                    MoneyUtils.formatAmount(data.total.total_profit).toString()

                tv_bonus.text =
                    MoneyUtils.formatAmount(data.total.total_bonus).toString()

                tv_bets.text =
                    MoneyUtils.formatAmount(data.total.total_bets).toString()

                tv_points.text =
                    MoneyUtils.formatAmount(data.total.total_points).toString()

                tv_payment.text =
                    MoneyUtils.formatAmount(data.total.total_payment).toString()

                tv_withdraw.text =
                    MoneyUtils.formatAmount(data.total.total_withdraw).toString()

                tv_activity.text =
                    MoneyUtils.formatAmount(data.total.total_activity).toString()

                tv_total_child_num.text =
                    data.iTotalChildNum.toString()

                tv_child_num.text =
                    data.childnum.toString()

                // Takes the values of the result map and ignores its keys, so that the row for the
                // displayed user name can be searched.
                val childs: MutableList<ProfitReportResponse.ChildUser> = ArrayList()
                data.result.forEach {
                    childs.add(it.value)
                }
                val user = childs.firstOrNull { it.username == userName }
                // A usertype of "0" shows the member badge and "1" shows the proxy badge. Any
                // other value, or no matching row, leaves the badge as it was.
                if ("0" == user?.usertype) {
                    tv_user_type.text = LocaleStrings.getLocalizedString(R.string.bettingrecord_member)
                    tv_user_type.setBackgroundResource(
                        R.drawable.shape_circle_ffd569
                    )
                    tv_user_type
                        .setTextColor(ContextCompat.getColor(baseContext, R.color.color_ff701f))
                } else if ("1" == user?.usertype) {
                    tv_user_type.text = LocaleStrings.getLocalizedString(R.string.bettingrecord_proxy)
                    tv_user_type.setBackgroundResource(
                        R.drawable.shape_circle_e2cefe
                    )
                    tv_user_type
                        .setTextColor(ContextCompat.getColor(baseContext, R.color.color_a06bf1))
                }

                // Shown as "name(maxpoint)"; with no matching row only the user name is shown.
                tv_name.text =
                    if (user == null) userName else user.username.toString() + "(" + user.maxpoint.toString() + ")"
            }

            override fun onServerError(response: Response<ProfitReportResponse>, status: Int, err: String) {
                showEmptyReport()
            }

            override fun onError(throwable: Throwable) {
                showEmptyReport()
            }
        }

        // The same callback object is given to createService and to enqueue. If either call in the
        // chain returns null, no request is sent and no callback runs.
        ApiManager.getInstance()
            .createService(LotteryService::class.java, false, request, null, callback)
            ?.queryProfitReport(request)
            ?.enqueue(callback)
    }

}
