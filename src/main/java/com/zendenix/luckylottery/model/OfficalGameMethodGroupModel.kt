/*
 * Groups one lottery's play methods under its name; each method carries a path and labels.
 */
package com.zendenix.luckylottery.model

data class OfficalGameMethodGroupModel(
    var lottery_name: String,
    var method_group: List<OfficalGameMethodModel>
) {
    data class OfficalGameMethodModel(
        var method_name: String,
        var path_name: String,
        var label_group: ArrayList<String>
    )
}
