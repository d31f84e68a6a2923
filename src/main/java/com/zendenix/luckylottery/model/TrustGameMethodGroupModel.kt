/*
 * Pairs a lottery name with a list of TrustGameMethodModel entries.
 */
package com.zendenix.luckylottery.model

data class TrustGameMethodGroupModel(
    var lottery_name: String,
    var method_group: List<TrustGameMethodModel>
)
