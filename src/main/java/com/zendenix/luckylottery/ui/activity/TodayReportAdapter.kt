/*
 * Binds one day's row of the daily profit report, writing the date, bets, points and profit into
 * the row's text views.
 */
package com.zendenix.luckylottery.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.TodayProfitReportResponse
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ResourceUtil

class TodayReportAdapter(layoutResId: Int) : BaseQuickAdapter<TodayProfitReportResponse.Result, BaseViewHolder>(layoutResId) {

    protected override fun convert(helper: BaseViewHolder, item: TodayProfitReportResponse.Result) {
        helper.setText(R.id.tv_time, item.day)
        helper.setText(R.id.tv_bets, item.teamrealbets)
        helper.setText(R.id.tv_points, MoneyUtils.formatAmount(item.totalpoints))
        // Zero counts as non-negative, so a profit of 0 gets color_ff361b like a gain, while -12.5
        // gets color_02ad1e.
        if (item.total_profit >= 0) {
            helper.setTextColor(R.id.tv_profit, ResourceUtil.getColor2(R.color.color_ff361b))
        } else {
            helper.setTextColor(R.id.tv_profit, ResourceUtil.getColor2(R.color.color_02ad1e))
        }
        // total_profit is compared as a number above, so it is turned into text here before
        // formatting.
        helper.setText(R.id.tv_profit, MoneyUtils.formatAmount(item.total_profit.toString()))
    }
}
