/*
 * Lists bet records as a mix of date title rows and bet body rows, chosen by each item's view
 * type. The style passed to the constructor picks the body layout: "ACTIVITY" and "DIALOG" each
 * register their own, and any other string registers no body layout. For body rows, convert fills
 * in the name, issue, method and code, amount, status text, a status badge tinted by status, and
 * the prize. It also registers the share button as a child click target for the adapter's
 * listener.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.request.BetRecordRequest
import com.zendenix.luckylottery.model.LotteryBetRecordItem
import com.zendenix.luckylottery.util.MoneyUtils

/**
 * 彩种投注记录  Adapter
 */
class LotteryRecordAdapter(list: List<LotteryBetRecordItem>?, style: String) :
    BaseMultiItemQuickAdapter<LotteryBetRecordItem, BaseViewHolder>(list) {
    companion object {}

    init {
        addItemType(LotteryBetRecordItem.TYPE_TITLE, R.layout.layout_lottery_bet_record_title_item)
        // Title rows use the same layout in both styles; only the body layout depends on style.
        when (style) {
            "ACTIVITY" -> addItemType(
                LotteryBetRecordItem.TYPE_BODY,
                R.layout.layout_lottery_bet_record_body_item
            )
            "DIALOG" -> addItemType(
                LotteryBetRecordItem.TYPE_BODY,
                R.layout.layout_lottery_dialog_bet__record_body_item
            )
        }
    }

    override fun convert(helper: BaseViewHolder, item: LotteryBetRecordItem) {
        when (helper.itemViewType) {
            LotteryBetRecordItem.TYPE_TITLE -> helper.setText(R.id.tv_bet_time, item.time)
            LotteryBetRecordItem.TYPE_BODY -> {
                helper.setText(R.id.tv_name, item.betRecord?.cnname)
                // An issue of "--" is shown as blank text.
                if (item.betRecord?.issue == "--") {
                    helper.setText(R.id.tv_issue_num, "")
                } else {
                    helper.setText(R.id.tv_issue_num, item.betRecord?.issue)
                }
                // setVisible hides the button with INVISIBLE, so a row that cannot be shared still
                // keeps the share button's space.
                if (item.betRecord?.shareable == "1") {
                    helper.setVisible(R.id.tv_share_bet, true)
                } else {
                    helper.setVisible(R.id.tv_share_bet, false)
                }
                // The button is registered on every body row, but taps arrive only where it is
                // visible.
                helper.addOnClickListener(R.id.tv_share_bet)
                // Joins method and code with a slash, so methodname "A" and code "1,2" give
                // "A/1,2".
                helper.setText(
                    R.id.tv_code,
                    StringBuilder().append(item.betRecord?.methodname).append('/')
                        .append(item.betRecord?.code).toString()
                )
                // The formatted amount is prefixed with the full-width yuan sign.
                helper.setText(
                    R.id.tv_money,
                    "\uFFE5" + MoneyUtils.formatAmount(item.betRecord?.money)
                )

                helper.setText(R.id.tv_status, item.betRecord?.statusdesc.toString())
                val resources = helper.itemView.resources
                // 共享的背景状态先复制一份，避免改色影响其他条目
                val statusDrawable: GradientDrawable =
                    resources.getDrawable(R.drawable.bg_bet_record_status_item).mutate() as GradientDrawable
                // Status arrives as a string and is compared with the string form of each
                // BetRecordRequest constant; a status that matches none leaves the badge in its
                // drawable's own color.
                val status: String? = item.betRecord?.status
                //已中奖
                if (status == BetRecordRequest.WIN_STATUS.toString()) {
                    statusDrawable.setColor(resources.getColor(R.color.color_e35138))
                } else if (status == BetRecordRequest.WAIT_STATUS.toString()) {
                    statusDrawable.setColor(resources.getColor(R.color.color_0080ee))
                } else if (status == BetRecordRequest.CANCEL_STATUS.toString()) {
                    statusDrawable.setColor(resources.getColor(R.color.color_afafaf))
                } else if (status == BetRecordRequest.NO_WIN_STATUS.toString()) {
                    // Lost bets use the same grey as cancelled ones.
                    statusDrawable.setColor(resources.getColor(R.color.color_afafaf))
                }
                val tvWinningStatus: TextView = helper.getView(R.id.tv_status)
                tvWinningStatus.setBackground(statusDrawable)

                // 中奖金额
                val winningAmount: String =
                    MoneyUtils.formatAmount(item.betRecord?.prize_money)
                // setGone shows the prize only when the formatted amount differs from "0.00"; a
                // zero prize is removed from the layout entirely.
                helper.setGone(
                    R.id.tv_profit,
                    winningAmount != "0.00"
                )
                helper.setText(R.id.tv_profit, winningAmount)
            }
        }
    }
}
