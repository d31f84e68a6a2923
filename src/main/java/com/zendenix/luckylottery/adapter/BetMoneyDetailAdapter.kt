/*
 * Binds each string array to a bet-money row: item[0] and item[1] fill two text views, and
 * tv_game_bet_money_get is registered for child clicks through the adapter's listener.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R

class BetMoneyDetailAdapter : BaseQuickAdapter<Array<String>, BaseViewHolder>(R.layout.item_game_bet_moeny_detail) {
    override fun convert(helper: BaseViewHolder, item: Array<String>) {
        helper.setText(R.id.tv_game_bet_money_result, item[0])
        helper.setText(R.id.tv_game_bet_money_task, item[1])
        helper.addOnClickListener(R.id.tv_game_bet_money_get)
    }
}
