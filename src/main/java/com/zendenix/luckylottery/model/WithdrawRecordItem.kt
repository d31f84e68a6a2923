/*
 * Holds one list entry, either a withdrawal record or a date title with amount totals, whose item
 * type lets a multi-item adapter choose its layout.
 */
package com.zendenix.luckylottery.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zendenix.luckylottery.data.response.GetWithDrawRecordResponse

/**
 * The default type 0 equals TYPE_TITLE; both payload fields start null.
 */
class WithdrawRecordItem(var mItemType :Int = 0): MultiItemEntity {

    var withdrawRecord :GetWithDrawRecordResponse.Results? = null

    var title: Title? = null

    override fun getItemType(): Int {
        return mItemType
    }


    data class Title(var date :String,
                     var sucessAmount :Double,
                     var failureAmount :Double,
                     var processingAmount :Double)

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_BODY = 1
    }

}
