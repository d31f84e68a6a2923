/*
 * Recharge record row for a multi-item list adapter, built like the rakeback row: getItemType
 * returns mItemType, which chooses between the title and body row kinds.
 */
package com.zendenix.luckylottery.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zendenix.luckylottery.data.response.GetRechargeRecordResponse

/**
 * 充值记录 Item
 */
class RechargeRecordItem : MultiItemEntity {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_BODY = 1
    }

    constructor()

    /**
     * The property initializer for mItemType runs before this body, so the argument overwrites the
     * default TYPE_TITLE; the no-argument constructor keeps that default.
     */
    constructor(mItemType: Int) {
        this.mItemType = mItemType
    }

    override fun getItemType(): Int {
        return mItemType
    }

    var mItemType = TYPE_TITLE

    var title: Title? = null

    data class Title(
        var date: String,
        var sucessAmount: Double,
        var failureAmount: Double,
        var processingAmount: Double
    )

    var rechargeRecord: GetRechargeRecordResponse.RechargeData? = null
}
