/*
 * Holds one row of a bet-record list, which is either a title row or a body row, for a multi-type
 * list adapter.
 */
package com.zendenix.luckylottery.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zendenix.luckylottery.data.response.BetRecordResponse

/**
 * mItemType defaults to TYPE_TITLE, so body rows must pass TYPE_BODY explicitly.
 */
class LotteryBetRecordItem(
        var mItemType: Int = TYPE_TITLE,
        var time: String,
        var betRecord: BetRecordResponse.BetRecord?
) : MultiItemEntity {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_BODY = 1
    }

    /**
     * The adapter calls this to choose the layout for the row.
     */
    override fun getItemType(): Int {
        return mItemType
    }
}
