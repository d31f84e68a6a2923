/*
 * Shows withdrawal history as a list that mixes date header rows and record rows, and each item's
 * type selects its layout. Headers show a date together with success, failure and processing
 * totals. Record rows show the bank, the time, the amount and a status label coloured by a status
 * code. The codes map as follows: "0" is processing, "1" or "4" is locked, "2" or "5" is
 * successful, and "3" or "6" is cancelled.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.WithdrawRecordItem
import com.zendenix.luckylottery.util.MoneyUtils
import java.util.ArrayList

class WithdrawRecordAdapter(data: ArrayList<WithdrawRecordItem>?) : BaseMultiItemQuickAdapter<WithdrawRecordItem, BaseViewHolder>(data) {

    /**
     * Both item types are registered here, before any row is created, because the base adapter
     * picks each row's layout from this mapping.
     */
    init {
        addItemType(WithdrawRecordItem.TYPE_TITLE, R.layout.layout_money_detail_list_header)
        addItemType(WithdrawRecordItem.TYPE_BODY, R.layout.layout_withdraw_list_item)
    }

    override fun convert(helper: BaseViewHolder, item: WithdrawRecordItem) {
        val resources = helper.itemView.resources
        when (helper.itemViewType) {
            WithdrawRecordItem.TYPE_TITLE -> {
                helper.setText(R.id.tv_date, item.title?.date)
                // A missing title or amount falls back to 0.0, so the header shows a formatted
                // zero after the yuan sign.
                helper.setText(R.id.tv_success, "¥${MoneyUtils.formatAmount(item.title?.sucessAmount ?: 0.0)}")
                helper.setText(R.id.tv_failure, "¥${MoneyUtils.formatAmount(item.title?.failureAmount ?: 0.0)}")
                helper.setText(R.id.tv_processing, "¥${MoneyUtils.formatAmount(item.title?.processingAmount ?: 0.0)}")
            }
            WithdrawRecordItem.TYPE_BODY -> {
                helper.setText(R.id.tv_bank_name, item.withdrawRecord?.bankname)
                helper.setText(R.id.tv_apply_time, item.withdrawRecord?.applytime)
                helper.setText(R.id.tv_apply_amount, item.withdrawRecord?.apply_amount)
                // The constant is placed first in each comparison, so a null record or status
                // fails every branch and leaves tv_status unchanged.
                if ("0" == item.withdrawRecord?.status) {
                    helper.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.withdrawal_processing))
                    helper.setTextColor(R.id.tv_status, resources.getColor(R.color.color_49659a))
                } else if ("1" == item.withdrawRecord?.status || "4" == item.withdrawRecord?.status) {
                    helper.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.withdrawal_locked))
                    helper.setTextColor(R.id.tv_status, resources.getColor(R.color.color_ec553e))
                } else if ("2" == item.withdrawRecord?.status || "5" == item.withdrawRecord?.status) {
                    helper.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.withdrawal_successful))
                    helper.setTextColor(R.id.tv_status, resources.getColor(R.color.color_2f2f2f))
                    // For successful withdrawals, real_amount replaces the apply_amount that was
                    // set above.
                    helper.setText(R.id.tv_apply_amount, item.withdrawRecord?.real_amount)
                } else if ("3" == item.withdrawRecord?.status) {
                    helper.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.withdrawal_cancel))
                    helper.setTextColor(R.id.tv_status, resources.getColor(R.color.color_ec553e))
                }else if("6" == item.withdrawRecord?.status){
                    helper.setText(R.id.tv_status, LocaleStrings.getLocalizedString(R.string.withdrawal_cancel))
                    helper.setTextColor(R.id.tv_status, resources.getColor(R.color.color_ec553e))
                }
            }
        }
    }
}
