/*
 * Immutable record of one recharge gift, with every field held as text.
 */
package com.zendenix.luckylottery.model

data class RechargeGift(
    val amount: String,
    val car: String,
    val day: String,
    val name: String
)
