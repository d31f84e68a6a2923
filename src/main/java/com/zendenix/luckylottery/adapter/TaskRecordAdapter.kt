/*
 * Binds each task record to a list row, showing its name, formatted total price, start date, issue
 * progress, cancel count and a status label. The text comes from LocaleStrings resources filled in
 * with String.format. The status code picks both the label and its color from the item view's
 * resources.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.TaskRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.common.utils.LocaleStrings

class TaskRecordAdapter(data: List<TaskRecordResponse.Results>): BaseQuickAdapter<TaskRecordResponse.Results, BaseViewHolder>
    (R.layout.layout_task_record_list_item, data){

    override fun convert(helper: BaseViewHolder, item: TaskRecordResponse.Results) {
        helper.setText(R.id.tv_name, item.cnname)
        helper.setText(R.id.tv_task_total, MoneyUtils.formatAmount(item.taskprice))
        // show only the date part before the first space
        item.begintime.let {
            // begintime must contain a space; without one, indexOf returns -1 and subSequence(0,
            // -1) throws.
            helper.setText(R.id.tv_task_date, it.subSequence(0, it.indexOf(" ")))
        }
        // Two localized formats are filled with the finished and total issue counts and joined by
        // a slash.
        helper.setText(R.id.tv_total_issue_count,
            String.format(LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_already) , item.finishedcount) + "/"
                    + String.format(LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_total) , item.issuecount))
        // The cancel count is placed into its own localized format.
        helper.setText(R.id.tv_cancel_count,
           String.format(LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_cancel) , item.cancelcount))
        helper.itemView.apply {
            resources.apply {
                // Status codes "0", "1" and "2" map to in-progress, terminated and completed
                // labels, each with its own color. Any other value leaves tv_status untouched, so
                // a recycled row keeps its previous text and color.
                when(item.status) {
                    "0"-> {
                        helper.setText(R.id.tv_status,  LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_inprogess))
                        helper.setTextColor(R.id.tv_status, getColor(R.color.color_0080ee))
                    }
                    "1"-> {
                        helper.setText(R.id.tv_status,  LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_terminated))
                        helper.setTextColor(R.id.tv_status, getColor(R.color.color_8f8f8f))
                    }
                    "2" -> {
                        helper.setText(R.id.tv_status,  LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_completed))
                        helper.setTextColor(R.id.tv_status, getColor(R.color.color_51aa3a))
                    }
                }
            }
        }
    }
}
