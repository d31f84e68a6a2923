package com.zendenix.luckylottery.dialog

import android.support.v4.app.DialogFragment
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.AppDataHolder
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse
import com.zendenix.luckylottery.model.TrustGameMethodModel
import java.math.BigDecimal

/**
 * Dialog for configuring and submitting a lottery bet.
 */
class LotteryBetDialog : DialogFragment() {

    // ---- Bet configuration ----

    private var betType: String = ""
    private var lotteryId: String = ""
    private var lotteryType: String = "" // method id
    private var lotteryCode: String = ""
    private lateinit var totalAmount: BigDecimal

    // ---- Method data ----

    private val groupMethodMap = hashMapOf<String, List<GroupLotteryMethodResponse>>()
    private var selectedLabel: TrustGameMethodModel.Label? = null
    private var currentChildPosition: Int = 0
    private var currentMethodPosition: Int = 0

    // ---- Auxiliary ----

    private var betCallback: BetCallback? = null

    /**
     * Builds the list of projects from the current betType and betString.
     * Returns a list of PostBetOrderRequest.Project ready for API submission.
     */
    private fun buildProjects(bet: String): MutableList<PostBetOrderRequest.Project> {
        // bet must be an integer string. Every branch calls bet.toInt(), so input such as "2.5"
        // throws NumberFormatException.
        val projects = mutableListOf<PostBetOrderRequest.Project>()
        // Branches match against localized strings, so betType must hold text in the same locale.
        // Unmatched types fall through to the generic else branch.
        when (betType) {
            LocaleStrings.getLocalizedString(R.string.lottery_betting_long),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_2_dice) -> {
                // One project per "&"-separated segment, each with nums 1 and money equal to the
                // bet. Three segments with bet "5" give three projects of 5.0.
                buildBetString().split("&").forEach {
                    projects.add(PostBetOrderRequest.Project().apply {
                        // Each segment must have at least two characters or indexing throws; only
                        // the first two are kept, so "12" is sent as "1&2".
                        val body = it.toList()
                        this.codes = "${body[0]}&${body[1]}"
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1 // fixed mode
                        this.desc = betType
                        this.nums = 1
                        this.money = bet.toDouble()
                        this.point = "0"
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        // type is set only when methods exist for lotteryId. Both positions must
                        // then be in range of the lists, or indexing throws.
                        if (!methods.isNullOrEmpty()) {
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                }
            }

            // Each segment is sent unchanged as its own project.
            LocaleStrings.getLocalizedString(R.string.lottery_guess_color) -> {
                buildBetString().split("&").forEach {
                    projects.add(PostBetOrderRequest.Project().apply {
                        this.codes = it
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1
                        this.desc = betType
                        this.nums = 1
                        this.money = bet.toDouble()
                        this.point = "0"
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        if (!methods.isNullOrEmpty()) {
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                }
            }

            // All segments are merged into a single project, unlike the per-segment branches
            // above.
            LocaleStrings.getLocalizedString(R.string.lottery_betting_short),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_each_triple) -> {
                val betCodes = buildBetString().split("&")
                val tem = StringBuilder()
                // Only the first character of each segment survives, so "1a&2b" becomes "1&2&"
                // before the trailing separator is cut. An empty segment makes it[0] throw.
                betCodes.forEach { tem.append(it[0]).append("&") }
                projects.add(PostBetOrderRequest.Project().apply {
                    // Drops the trailing "&". split always yields at least one segment, so tem is
                    // never empty here.
                    this.codes = tem.substring(0, tem.length - 1)
                    this.curtimes = System.currentTimeMillis()
                    this.methodid = lotteryType
                    this.mode = 1
                    this.desc = betType
                    this.nums = computeStakeAmount()
                    // Total stake is the stake count times the per-stake bet. With 3 stakes and
                    // bet "5", money is 15.0.
                    this.money = (this.nums * bet.toInt()).toDouble()
                    this.point = "0"
                    this.times = bet.toInt()
                    val methods = groupMethodMap[lotteryId]
                    if (!methods.isNullOrEmpty()) {
                        this.type = methods[currentMethodPosition].label[currentChildPosition].type
                    }
                })
            }

            LocaleStrings.getLocalizedString(R.string.lottery_betting_triple) -> {
                // The triple type is split by lottery. Codes containing the localized hoo-hey-how
                // text merge segments by first character, as in the short branch. All others send
                // the whole bet string.
                if (lotteryCode.contains(LocaleStrings.getLocalizedString(R.string.lottery_hoo_hey_how))) {
                    val betCodes = buildBetString().split("&")
                    val tem = StringBuilder()
                    betCodes.forEach { tem.append(it[0]).append("&") }
                    projects.add(PostBetOrderRequest.Project().apply {
                        this.codes = tem.substring(0, tem.length - 1)
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1
                        this.desc = betType
                        this.nums = computeStakeAmount()
                        this.money = (this.nums * bet.toInt()).toDouble()
                        this.point = "0"
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        if (!methods.isNullOrEmpty()) {
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                } else {
                    projects.add(PostBetOrderRequest.Project().apply {
                        val speCodeList = listOf("LHCLW2", "LHCLW3", "LHCLW4")
                        val tem = buildBetString()
                        // For the LHCLW2, LHCLW3 and LHCLW4 method codes, every "尾" is stripped
                        // from the bet string before it is sent.
                        val codeStr = if (selectedLabel?.method_code in speCodeList) {
                            tem.replace("尾", "")
                        } else {
                            tem
                        }
                        this.codes = codeStr
                        this.curtimes = System.currentTimeMillis()
                        this.methodid = lotteryType
                        this.mode = 1
                        this.desc = betType
                        this.nums = computeStakeAmount()
                        this.money = (this.nums * bet.toInt()).toDouble()

                        // Only this bet type sends a non-zero point, read from the shared
                        // dyprizeMap keyed by the method id.
                        if ("特码A" == betType) {
                            val dataMap =
                                AppDataHolder.getInstance().dyprizeMap
                            val prizeList = dataMap[lotteryType]
                            if ((prizeList?.size ?: 0) > 0) {
                                // Takes the last prize entry with a positive point from the first
                                // list for this method. With none, the fallback 0.0 is sent as
                                // "0.0", not "0".
                                val point = prizeList?.get(0)?.prize?.lastOrNull {
                                    it.point > 0
                                }?.point ?: 0.0
                                this.point = point.toString()
                            } else {
                                this.point = "0"
                            }
                        } else {
                            this.point = "0"
                        }
                        this.times = bet.toInt()
                        val methods = groupMethodMap[lotteryId]
                        if (!methods.isNullOrEmpty()) {
                            this.type = methods[currentMethodPosition].label[currentChildPosition].type
                        }
                    })
                }
            }

            else -> {
                projects.add(PostBetOrderRequest.Project().apply {
                    val speCodeList = listOf("LHCLW2", "LHCLW3", "LHCLW4")
                    val codeStr = buildBetString().run {
                        if (selectedLabel?.method_code in speCodeList) {
                            this.replace("尾", "")
                        } else {
                            this
                        }
                    }
                    this.codes = codeStr
                    this.curtimes = System.currentTimeMillis()
                    this.methodid = lotteryType
                    this.mode = 1
                    this.desc = betType
                    this.nums = computeStakeAmount()
                    this.money = (this.nums * bet.toInt()).toDouble()
                    if ("特码A" == betType) {
                        val dataMap =
                            AppDataHolder.getInstance().dyprizeMap
                        val prizeList = dataMap[lotteryType]
                        if ((prizeList?.size ?: 0) > 0) {
                            val point = prizeList?.get(0)?.prize?.lastOrNull { it.point > 0 }?.point ?: 0.0
                            this.point = point.toString()
                        } else {
                            this.point = "0"
                        }
                    } else {
                        this.point = "0"
                    }
                    this.times = bet.toInt()
                    val methods = groupMethodMap[lotteryId]
                    if (!methods.isNullOrEmpty()) {
                        this.type = methods[currentMethodPosition].label[currentChildPosition].type
                    }
                })
            }
        }
        return projects
    }

}
