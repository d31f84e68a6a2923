/*
 * Binds activity progress rows of three view types, each item choosing its own type through the
 * multi-item base adapter. The detail rows and total rows both read the hideExpense flag on every
 * bind to show or hide their expense views.
 */
package com.zendenix.luckylottery.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.ActivityProgressResponse
import com.zendenix.luckylottery.util.MoneyUtils

class ActivityProgressAdapter() : BaseMultiItemQuickAdapter<ActivityProgressResponse.AResultBean, BaseViewHolder>(
    mutableListOf()
) {

    private var hideExpense: Boolean = false

    init {
        // These type codes must match the item types the items report, and convert handles only
        // these three.
        addItemType(0, R.layout.item_activity_progress_title)
        addItemType(1, R.layout.item_activity_progress_content)
        addItemType(2, R.layout.item_activity_progress)
    }

    override fun convert(helper: BaseViewHolder, item: ActivityProgressResponse.AResultBean) {
        when (helper.itemViewType) {
            0 -> {//主标题
                helper.setText(R.id.tv_activity_progress_title_content, item.promotion_name)
            }
            1 -> {//进度详情
                val tvExpenseMoney = helper.getView<TextView>(R.id.tv_expense_money)
                val tvExpenseMoneyString = helper.getView<TextView>(R.id.tv_expense_money_string)
                // Both branches set visibility because row views are recycled, so setting only one
                // state would leave a reused row in its previous state; INVISIBLE keeps the views'
                // space so the layout does not shift.
                if (hideExpense){
                    tvExpenseMoney.visibility = View.INVISIBLE
                    tvExpenseMoneyString.visibility = View.INVISIBLE
                }else{
                    tvExpenseMoney.visibility = View.VISIBLE
                    tvExpenseMoneyString.visibility = View.VISIBLE
                }

                helper.setText(R.id.tv_activity_progress_save_text,
                    item.promotion_name)
                var amount = item.amount
                // When amount is the placeholder "--", ext_amount is shown in its place.
                if(amount == "--") amount = item.ext_amount
                helper.setText(R.id.tv_activity_progress_content_amount,
                    amount)
                helper.setText(R.id.tv_activity_progress_content_detail,
                    LocaleStrings.getLocalizedString(R.string.specialoffer_liush)+" "+item.real_bets+"/"+item.need_bets)
                tvExpenseMoney.text = item.create_fee
                // The converted value goes straight to the progress bar, which clamps it between
                // zero and its own max.
                val preProgress = item.this_process.toInt()
                helper.getView<ProgressBar>(R.id.progress_preferential)
                    .setProgress(preProgress)
                helper.setText(R.id.tv_activity_progress_content_time, item.inserttime)
            }
            2 -> {//总流水
                val tvExpenseDeductions = helper.getView<TextView>(R.id.tv_expense_deductions)
                val tvExpenseDeductionsString = helper.getView<TextView>(R.id.tv_expense_deductions_string)
                if (hideExpense){
                    tvExpenseDeductions.visibility = View.INVISIBLE
                    tvExpenseDeductionsString.visibility = View.INVISIBLE
                }else{
                    tvExpenseDeductions.visibility = View.VISIBLE
                    tvExpenseDeductionsString.visibility = View.VISIBLE
                }

                helper.setText(R.id.tv_activity_total_progress, item.promotion_name)
                tvExpenseDeductions.text = MoneyUtils.formatAmount(item.real_bets)
            }
        }
    }

    /**
     * Only the flag changes here; rows already bound keep their visibility until they are bound
     * again, so the list must be refreshed for the change to show.
     */
    fun setHideExpense(hideExpense:Boolean){
        this.hideExpense = hideExpense
    }
}
