/*
 * Nested data classes describe a game method as a tree: each label has one select area, whose
 * three layout lists hold rows of number beans, and only the label list, the maximum counts, the
 * number lists and the have flags can change.
 */
package com.zendenix.luckylottery.model

data class TrustGameMethodModel(val method_name: String = "", var label: ArrayList<Label>) {
    data class Label(
        val name: String = "",
        val method_code: String,
        val prefixDesc: String,
        val selectarea: SelectArea
    )

    data class SelectArea(
        // 所有格子总共最多选择的号码数
        var selectTotalMaximumNumber: Int = -1,
        val limitedNum: Int,
        val isShowPrizeRateInBottom: Boolean,
        val layout: List<Layout>,
        val layout1: List<Layout>,
        val layout2: List<Layout>
    )

    data class Layout(
        val col: Int,
        val title: String,
        val num_area: String,
        val real_num: String?,
        val more_than_ten: Boolean = false,
        val limitedNum: Int?,
        // 当前空格子最多选择的号码数
        var selectMaximumNumber: Int = -1,
        var numList: ArrayList<NumBean>,
        val numTextStyle: Int,
        val isShowOdds: Int
    )

    /**
     * The have field defaults to "0" and is the only field here that can change, while num must
     * always be given.
     */
    data class NumBean(var have: String = "0", val num: String)
}
