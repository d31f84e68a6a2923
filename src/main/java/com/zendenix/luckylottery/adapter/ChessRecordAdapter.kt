/*
 * Binds each chess bet record to a list row, filling the issue, game name, bet amount and a signed
 * profit whose color depends on its sign.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.ChessBetRecordResponse

class ChessRecordAdapter(layoutResId: Int, data: MutableList<ChessBetRecordResponse.Results>)
    : BaseQuickAdapter<ChessBetRecordResponse.Results, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ChessBetRecordResponse.Results) {
        when {
            // With a dash present, only the second dash-separated part is shown, so "abc-123"
            // shows "123".
            item.game_period.contains("-") -> {
                item.game_period.split("-").apply {
                    if (this.size > 1) {
                        helper.setText(R.id.tv_issue, this[1])
                    }
                }
            }
            // Periods without a dash are cut to ten characters, since substring(0..9) takes
            // indices 0 to 9 inclusive.
            item.game_period.length >= 10 -> {
                helper.setText(R.id.tv_issue, item.game_period.substring(0..9))
            }
            else -> {
                helper.setText(R.id.tv_issue, item.game_period)
            }
        }
        helper.setText(R.id.tv_name, item.game_name)
        helper.setText(R.id.tv_amount, item.bets)
        helper.itemView.resources.apply {
            // The profit string is parsed as a Float, so zero counts as non-negative; a
            // non-numeric value throws NumberFormatException.
            helper.setTextColor(R.id.tv_profit, getColor(if(item.profit.toFloat() >= 0) R.color.color_ff4a31 else R.color.color_4eba4e))
        }
        // Non-negative profits get a leading plus, so "5" becomes "+5".
        helper.setText(R.id.tv_profit, if(item.profit.toFloat() >= 0) "+"+item.profit else item.profit)
    }
}
