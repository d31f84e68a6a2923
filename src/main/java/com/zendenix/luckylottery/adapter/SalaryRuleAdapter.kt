/*
 * Fills each salary rule row with three values taken directly from a DailySalaryRuleResponse:
 * betting goes to the percent view, actives to the sum view and day_amounts to the amount view.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.DailySalaryRuleResponse

/**
 * 薪资规则列表的适配器
 */
class SalaryRuleAdapter(layoutResId: Int): BaseQuickAdapter<DailySalaryRuleResponse, BaseViewHolder>(layoutResId) {

    /**
     * The values are shown as received, with no formatting.
     */
    override fun convert(helper: BaseViewHolder, item: DailySalaryRuleResponse) {
        helper.setText(R.id.tv_salary_detail_percent, item.betting)
        helper.setText(R.id.tv_salary_detail_sum, item.actives)
        helper.setText(R.id.tv_salary_detail_amount, item.day_amounts)
    }
}
