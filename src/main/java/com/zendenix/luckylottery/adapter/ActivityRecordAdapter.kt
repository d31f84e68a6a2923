/*
 * Binds each promotion record into an item_activity_record row, showing its promotion name, its
 * request date and its benefit amount. The adapter holds no state of its own.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.ActivityRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils

/**
 * 优惠记录
 */
class ActivityRecordAdapter : BaseQuickAdapter<ActivityRecordResponse.ResultsBean, BaseViewHolder>(R.layout.item_activity_record) {

    override fun convert(helper: BaseViewHolder, item: ActivityRecordResponse.ResultsBean) {
        helper.setText(R.id.tv_activity_record_title, item.promotion_name)
        helper.setText(R.id.tv_activity_record_time, item.request_date)
        // The benefit is passed through MoneyUtils.formatAmount, while the name and date are shown
        // as received.
        helper.setText(R.id.tv_activity_record_money, MoneyUtils.formatAmount(item.benefit))
    }
}
