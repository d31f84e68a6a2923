/*
 * Lists bonus promotions by name, each row with an open button.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.GetMoneyResponse

class BetMoneyAdapter : BaseQuickAdapter<GetMoneyResponse, BaseViewHolder>(
        R.layout.item_get_bet_money) {
    override fun convert(helper: BaseViewHolder, item: GetMoneyResponse) {
        helper.setText(R.id.tv_bet_money_name, item.promotion_name)
        // Clicks on the open button reach the adapter's item-child click listener, not the row
        // click listener.
        helper.addOnClickListener(R.id.tv_bet_money_open)
    }
}
