/*
 * Shows a recharge history list that mixes date header rows and record rows. Header rows show
 * totals for successful, failed and processing amounts. Record rows show name, status, time and
 * amount. Each item's type picks both the layout registered in init and the branch taken in
 * convert, which reads title for headers and rechargeRecord for records.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.RechargeRecordItem
import com.zendenix.luckylottery.util.MoneyUtils

class RechargeRecordAdapter(data: ArrayList<RechargeRecordItem>) :
    BaseMultiItemQuickAdapter<RechargeRecordItem, BaseViewHolder>(data) {
    /**
     * Both types must be registered before binding, because the base adapter chooses each row's
     * layout from its item type.
     */
    init {
        addItemType(RechargeRecordItem.TYPE_TITLE, R.layout.layout_money_detail_list_header)
        addItemType(RechargeRecordItem.TYPE_BODY, R.layout.layout_withdraw_list_item)
    }

    override fun convert(holder: BaseViewHolder, item: RechargeRecordItem) {
        // Taken once from the row view and used for the status color lookups below.
        val resources = holder.itemView.resources
        when (holder.itemViewType) {
            RechargeRecordItem.TYPE_TITLE -> {
                holder.setText(R.id.tv_date,item.title?.date)
                // A missing title or amount is formatted as 0.0, so the header still shows a
                // ¥-prefixed zero rather than empty text.
                holder.setText(R.id.tv_success,"¥${MoneyUtils.formatAmount(item.title?.sucessAmount?:0.0)}")
                holder.setText(R.id.tv_failure,"¥${MoneyUtils.formatAmount(item.title?.failureAmount?:0.0)}")
                holder.setText(R.id.tv_processing,"¥${MoneyUtils.formatAmount(item.title?.processingAmount?:0.0)}")
            }
            RechargeRecordItem.TYPE_BODY -> {
                holder.setText(R.id.tv_bank_name,item.rechargeRecord?.name)
                // Status codes map as follows: 1 is processing, 2 is success and 3 is fail, each
                // with its own text color. Any other value sets neither text nor color on
                // tv_status.
                if ("1" == item?.rechargeRecord?.status) {
                    holder.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.withdrawal_processing))
                    holder.setTextColor(R.id.tv_status,resources.getColor(R.color.color_49659a))
                } else if ("2" == item?.rechargeRecord?.status) {
                    holder.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.common_success))
                    holder.setTextColor(R.id.tv_status,resources.getColor(R.color.color_222222))
                } else if ("3" == item?.rechargeRecord?.status) {
                    holder.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.common_fail))
                    holder.setTextColor(R.id.tv_status,resources.getColor(R.color.color_ec553e))
                }
                holder.setText(R.id.tv_apply_time,item.rechargeRecord?.inserttime)
                holder.setText(R.id.tv_apply_amount,MoneyUtils.formatAmount(item.rechargeRecord?.apply_amount))
            }
        }
    }

}
