/*
 * Rakeback record row for a multi-item list adapter, which reads getItemType to pick a layout. The
 * type is fixed at construction as TYPE_TITLE or TYPE_BODY, and the caller fills title or
 * rakebackRecord to match.
 */
package com.zendenix.luckylottery.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zendenix.luckylottery.data.response.RakebackRecordResponse

/**
 * 反水记录 Item
 */
class RakebackRecordItem(var mItemType: Int = TYPE_TITLE) : MultiItemEntity {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_BODY = 1
    }

    override fun getItemType(): Int {
        return mItemType
    }

    /**
     * Null until a caller sets it; nothing here ties it to mItemType.
     */
    var title: Title? = null

    data class Title(
        var date: String,
        var sucessAmount: Double,
        var failureAmount: Double,
        var processingAmount: Double
    )

    var rakebackRecord: RakebackRecordResponse.RakebackModel? = null
}
