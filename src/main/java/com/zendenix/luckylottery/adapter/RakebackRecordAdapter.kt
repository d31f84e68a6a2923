/*
 * Shows rakeback records as date header rows carrying success and failure totals, followed by
 * per-vendor body rows. The constructor registers one layout per view type. convert then branches
 * on the holder's view type to fill either the header totals or a body row's vendor, status, time
 * and amount.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.RakebackRecordItem
import com.zendenix.luckylottery.util.MoneyUtils
import java.util.ArrayList

/**
 * 返水记录
 */
class RakebackRecordAdapter(data: ArrayList<RakebackRecordItem>) :
    BaseMultiItemQuickAdapter<RakebackRecordItem, BaseViewHolder>(data) {

    init {
        addItemType(RakebackRecordItem.TYPE_TITLE, R.layout.layout_rakeback_record_list_header)
        // Body rows reuse the withdraw list layout, so the vendor name goes into its tv_bank_name
        // view.
        addItemType(RakebackRecordItem.TYPE_BODY, R.layout.layout_withdraw_list_item)
    }

    override fun convert(helper: BaseViewHolder, item: RakebackRecordItem) {
        val resources = helper.itemView.resources
        when (helper.itemViewType) {
            RakebackRecordItem.TYPE_TITLE -> {
                helper.setText(R.id.tv_date, item.title?.date)
                helper.setText(R.id.tv_success, item.title?.sucessAmount.toString())
                helper.setText(
                    R.id.tv_failure,
                    item.title?.failureAmount.toString()
                )
            }
            RakebackRecordItem.TYPE_BODY -> {
                helper.setText(R.id.tv_bank_name, item.rakebackRecord?.vendor_name)
                // Status "1" shows issued in dark text and "0" shows no text; any other value,
                // null included, shows cancelled in red.
                when (item.rakebackRecord?.status) {
                    "1" -> {
                        helper.setText(
                            R.id.tv_status,
                            LocaleStrings.getLocalizedString(R.string.bettingrecord_issued)
                        )
                        helper.setTextColor(R.id.tv_status, resources.getColor(R.color.color_222222))
                    }
                    "0" -> {
                        // The text color is left as the recycled view had it, which has no visible
                        // effect on empty text.
                        helper.setText(R.id.tv_status, "")
                    }
                    else -> {
                        helper.setText(
                            R.id.tv_status,
                            LocaleStrings.getLocalizedString(R.string.bettingrecord_cancelled)
                        )
                        helper.setTextColor(R.id.tv_status, resources.getColor(R.color.color_ec553e))
                    }
                }
                // The amount color is set on every bind, so a recycled view does not carry over
                // another color.
                helper.setTextColor(R.id.tv_apply_amount, resources.getColor(R.color.color_222222))
                helper.setText(R.id.tv_apply_time, item.rakebackRecord?.insert_time)
                helper.setText(
                    R.id.tv_apply_amount,
                    MoneyUtils.formatAmount(item.rakebackRecord?.rkmoney)
                )
            }
        }
    }
}
