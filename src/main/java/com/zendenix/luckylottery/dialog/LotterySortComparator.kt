/*
 * Orders lottery entries ascending by the integer value of their sorts field, so 2 comes before
 * 10.
 */
package com.zendenix.luckylottery.dialog

import com.zendenix.luckylottery.model.LotteryModel
import java.util.Comparator

class LotterySortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as LotteryModel).sorts.toInt(),
            (o2 as LotteryModel).sorts.toInt()
        )
    }

}
