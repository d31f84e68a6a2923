/*
 * Picks which bundled JSON asset describes the betting methods for a lottery, parses it with Gson,
 * and keeps fixed lookup tables that map numbers, zodiac names and wave names to colour, string
 * and image resources. resolveOfficalMethods picks a file from the lottery group, or from the
 * lottery id when the group is "0", then loadOfficalMethods parses it and, for each method, reads
 * a second per-method label file through resolveLabels and keeps only the label names.
 * resolveFaithMethods picks its file from one id and parses it without a label step. Every path is
 * built under pathPrefix, which reads UserManager on each call, so the directory values at call
 * time decide which asset opens. A failed read is logged and gives back an empty or partly filled
 * list instead of throwing.
 */
package com.zendenix.luckylottery.betcalc

import android.text.TextUtils
import applog.core.platform.androidLog
import com.google.gson.GsonBuilder
import com.zendenix.common.AppContext
import com.zendenix.common.UserManager
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.luckylottery.model.OfficalGameLabelGroupModel
import com.zendenix.luckylottery.model.OfficalGameMethodGroupModel
import com.zendenix.luckylottery.model.TrustGameMethodGroupModel
import com.zendenix.luckylottery.model.TrustGameMethodModel
import org.apache.commons.io.IOUtils
import java.io.IOException
import java.util.ArrayList

/**
 * The constructor is private, so code reaches the loaders through the shared instance in the
 * companion. The class keeps no state of its own between calls.
 */
class BettingConfig private constructor() {

    /**
     * The getter recomputes the folder on every access instead of caching it. For example, primary
     * "a" and secondary "b" give "a-b/", primary "a" alone gives "a/", and neither gives "", which
     * puts the files directly under the base folder. TextUtils.isEmpty treats null and "" alike.
     */
    private val pathPrefix: String
        get() {
            // The combined form is checked first because it is the only branch that needs both
            // values; the two single-value branches below only run when the other value is empty.
            return if (!TextUtils.isEmpty(UserManager.primaryConfigDir) && !TextUtils.isEmpty(UserManager.secondaryConfigDir)) {
                UserManager.primaryConfigDir + "-" + UserManager.secondaryConfigDir + "/"
            } else if (!TextUtils.isEmpty(UserManager.primaryConfigDir)) {
                UserManager.primaryConfigDir + "/"
            } else if (!TextUtils.isEmpty(UserManager.secondaryConfigDir)) {
                UserManager.secondaryConfigDir + "/"
            } else {
                ""
            }
        }

    /**
     * A null model or a null group is compared as "", which is not "0", so it goes to the group
     * branch and ends in its else case with an empty path. For example, group "2" with prefix "a/"
     * gives "Lottery-Config/Betting/offical/a/11xuan5_offical.json".
     */
    fun resolveOfficalMethods(lotteryModel: LotteryModel?): List<OfficalGameMethodGroupModel.OfficalGameMethodModel> {
        var officalJSONFile = ""
        // lotterygroup 为 "0" 时按 lotteryid 选择配置文件
        if ("0" != lotteryModel?.lotterygroup ?: "") {
            // Only groups 1, 2, 3, 4, 5 and 9 have a file here; any other group leaves the path
            // empty.
            officalJSONFile = when (lotteryModel?.lotterygroup) {
                "1" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "ssc_offical.json"
                }
                "2" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "11xuan5_offical.json"
                }
                "3" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "klc_offical.json"
                }
                "4" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "pk10_offical.json"
                }
                "5" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "k3_offical.json"
                }
                "9" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "qxc_offical.json"
                }
                else -> {
                    ""
                }
            }
        } else {
            // Group "0" is keyed by lottery id instead. For example, id "12" with prefix "" gives
            // "Lottery-Config/Betting/offical/pailie35_offical.json". Only ids 11, 4 and 12 are
            // listed.
            officalJSONFile = when (lotteryModel?.lotteryid) {
                "11" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "fucai3d_offical.json"
                }
                "4" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "shssl_offical.json"
                }
                "12" -> {
                    "Lottery-Config/Betting/offical/" + pathPrefix + "pailie35_offical.json"
                }
                else -> {
                    ""
                }
            }
        }
        // The path is passed on unchanged, even when no branch matched and it is still empty.
        return loadOfficalMethods(officalJSONFile);
    }

    /**
     * The result holds the parsed method models with label_group rewritten to label names. If the
     * main file cannot be read, the list comes back empty.
     */
    private fun loadOfficalMethods(officalJSONFile: String): List<OfficalGameMethodGroupModel.OfficalGameMethodModel> {
        val methodList = ArrayList<OfficalGameMethodGroupModel.OfficalGameMethodModel>()
        try {
            // The file is opened from the application's assets through AppContext, so the path is
            // relative to the assets root.
            val stream = AppContext.context.applicationContext.resources.assets.open(officalJSONFile);
            // use closes the stream even if reading or parsing throws.
            stream.use {
                val modelJson: String? = IOUtils.toString(it)
                // A new Gson instance is built for each call. Its output type is the group
                // wrapper, and only its method_group is kept.
                val model = GsonBuilder().create().fromJson(modelJson, OfficalGameMethodGroupModel::class.java)
                methodList.addAll(model.method_group)
            }
            // This loop runs after the stream is closed. Each method opens its own label file, so
            // a config with N methods costs N + 1 asset reads.
            for (method in methodList) {
                val labelList = resolveLabels(method)
                // The parsed models are changed in place. Any label_group entries from the main
                // file are dropped and replaced by the names from the label file, in that file's
                // order. A label file that fails to load leaves the method with an empty
                // label_group.
                method.label_group.clear()
                for (label in labelList) {
                    method.label_group.add(label.name)
                }
            }
        } catch (e: IOException) {
            // Log text: reading the official-method JSON file failed.
            androidLog("读取官方玩法json文件失败")
        }

        // Methods added before a failure are still returned.
        return methodList
    }

    /**
     * Reads and parses one label asset and returns its label_group. It returns an empty list when
     * the file cannot be read.
     */
    private fun loadLabels(officalJSONFile: String): List<OfficalGameLabelGroupModel.OfficalGameLabelModel> {
        val labelList = ArrayList<OfficalGameLabelGroupModel.OfficalGameLabelModel>()

        try {
            val stream =
                    AppContext.context.applicationContext.resources.assets.open(
                            officalJSONFile
                    )
            // use closes the stream after it is read, including when parsing throws.
            stream?.use {
                val labelJson:String? = IOUtils.toString(stream)
                val labelModel = GsonBuilder().create().fromJson(labelJson, OfficalGameLabelGroupModel::class.java)
                // Only the label_group list is kept from the parsed wrapper.
                labelList.addAll(labelModel.label_group)
            }
        } catch (e: IOException) {
            // Label reads share the same log text as method reads.
            androidLog("读取官方玩法json文件失败")
        }
        // The list is returned even when empty, so loadOfficalMethods can still clear and refill
        // label_group.
        return labelList
    }

    /**
     * The label file sits in a "label" folder under the same prefix, named by the method's
     * path_name. For example, prefix "a/" and path_name "x.json" give
     * "Lottery-Config/Betting/offical/a/label/x.json". Kotlin string templates print a null method
     * or a null path_name as "null".
     */
    fun resolveLabels(
            method: OfficalGameMethodGroupModel.OfficalGameMethodModel?
    ): List<OfficalGameLabelGroupModel.OfficalGameLabelModel> {
        // pathPrefix is read again here, so its value can differ from the one used for the method
        // file if UserManager changes between the two reads.
        val officalJSONFile = "Lottery-Config/Betting/offical/${pathPrefix}label/${method?.path_name}"
        return loadLabels(officalJSONFile)
    }

    /**
     * A null id is treated as "", which matches no branch and leaves the path empty. Ids 1, 2, 4,
     * 5 and 9 use the same base names as the matching group codes in resolveOfficalMethods; ids 3
     * and 7 have no file. For example, id "10" with prefix "" gives
     * "Lottery-Config/Betting/faith/yxx_faith.json".
     */
    fun resolveFaithMethods(lotteryId: String?): List<TrustGameMethodModel> {
        var officalJSONFile = ""
        when (lotteryId ?: "") {
            "1" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "ssc_faith.json"
            "2" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "11xuan5_faith.json"
            "4" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "pk10_faith.json"
            "5" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "k3_faith.json"
            "6" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "lhc.json"
            "8" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "pcdandan_faith.json"
            "9" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "qxc_faith.json"
            "10" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "yxx_faith.json"
            "11" -> officalJSONFile = "Lottery-Config/Betting/faith/" + pathPrefix + "cys_faith.json"
        }
        // The empty path from an unmatched id is passed on as it is, as in resolveOfficalMethods.
        return loadFaithMethods(officalJSONFile)
    }

    /**
     * Works like loadOfficalMethods without the label step. Its catch takes every Exception, so a
     * parse error also ends in an empty or partly filled list instead of reaching the caller.
     */
    private fun loadFaithMethods(officalJSONFile: String): List<TrustGameMethodModel> {
        val methodList = ArrayList<TrustGameMethodModel>()
        try {
            val stream =
                    AppContext.context.applicationContext.resources.assets.open(
                            officalJSONFile
                    )
            // use closes the stream after reading, including when parsing throws.
            stream?.use {
                val modelJson:String? = IOUtils.toString(stream)
                val model = GsonBuilder().create().fromJson(modelJson, TrustGameMethodGroupModel::class.java)
                // Only method_group is kept from the parsed wrapper.
                methodList.addAll(model.method_group)
            }
        } catch (e: Exception) {
            // Log text: reading the credit-method JSON file failed.
            androidLog("读取信用玩法json文件失败")
        }
        return methodList
    }

    /**
     * Every table here is built once, when the companion is first initialized. Entries that call
     * LocaleStrings take their text at that moment, so a later locale change does not update these
     * maps. A key that is not in a map makes get return null.
     */
    companion object {

        /**
         * Built eagerly with the companion, and shared by all callers.
         */
        val instance: BettingConfig = BettingConfig()

        // 号码对应颜色
        val ballColors = mapOf(
                "1" to R.color.color_c8aa00,
                "2" to R.color.color_0092dd,
                "3" to R.color.color_4b4b4b,
                "4" to R.color.color_ff7600,
                "5" to R.color.color_00b7ba,
                "6" to R.color.color_5234ff,
                "7" to R.color.color_8e8e8e,
                "8" to R.color.color_ff2600,
                "9" to R.color.color_780b00,
                "10" to R.color.color_07bb00
        )

        // 号码对应颜色
        val numberColors = mapOf(
                "1" to R.color.color_88ce55,
                "2" to R.color.color_e95b55,
                "3" to R.color.color_88ce55,
                "4" to R.color.color_e95b55,
                "5" to R.color.color_8856d4,
                "6" to R.color.color_e95b55,
                "7" to R.color.color_88ce55,
                "8" to R.color.color_e95b55,
                "9" to R.color.color_88ce55,
                "10" to R.color.color_8856d4
        )

        // 位置索引映射
        val numberPositions = mapOf(
                0 to 0,
                1 to 5,
                2 to 10,
                3 to 1,
                4 to 6,
                5 to 11,
                6 to 2,
                7 to 7,
                8 to 12,
                9 to 3,
                10 to 8,
                11 to 13,
                12 to 4,
                13 to 9,
                14 to 14
        )

        // 号码 0-27 对应颜色
        val ballColorsByNumber = mapOf(
                "0" to R.color.color_888888,
                "13" to R.color.color_888888,
                "14" to R.color.color_888888,
                "27" to R.color.color_888888,
                "3" to R.color.color_ff361b,
                "6" to R.color.color_ff361b,
                "9" to R.color.color_ff361b,
                "12" to R.color.color_ff361b,
                "15" to R.color.color_ff361b,
                "18" to R.color.color_ff361b,
                "21" to R.color.color_ff361b,
                "24" to R.color.color_ff361b,
                "1" to R.color.color_31a508,
                "4" to R.color.color_31a508,
                "7" to R.color.color_31a508,
                "10" to R.color.color_31a508,
                "16" to R.color.color_31a508,
                "19" to R.color.color_31a508,
                "22" to R.color.color_31a508,
                "25" to R.color.color_31a508,
                "2" to R.color.color_1380e6,
                "5" to R.color.color_1380e6,
                "8" to R.color.color_1380e6,
                "11" to R.color.color_1380e6,
                "17" to R.color.color_1380e6,
                "20" to R.color.color_1380e6,
                "23" to R.color.color_1380e6,
                "26" to R.color.color_1380e6
        )

        // 类别对应颜色
        val categoryColors = mapOf(
                0 to R.color.color_c54bfe,
                1 to R.color.color_f9b301,
                2 to R.color.color_1380e6,
                3 to R.color.color_fe3a20,
                4 to R.color.color_08a513
        )

        // 生肖name
        val zodiacNames = mapOf(
                "0" to LocaleStrings.getLocalizedString(R.string.lottery_betting_rat),
                "1" to LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger),
                "2" to LocaleStrings.getLocalizedString(R.string.lottery_betting_rabbit),
                "3" to LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon),
                "4" to LocaleStrings.getLocalizedString(R.string.lottery_betting_snake),
                "5" to LocaleStrings.getLocalizedString(R.string.lottery_betting_horse),
                "6" to LocaleStrings.getLocalizedString(R.string.lottery_betting_goat),
                "7" to LocaleStrings.getLocalizedString(R.string.lottery_betting_monkey),
                "8" to LocaleStrings.getLocalizedString(R.string.lottery_betting_rooster),
                "9" to LocaleStrings.getLocalizedString(R.string.lottery_betting_pig)
        )

        // 号码和波色对应
        val waveColorByNumber = hashMapOf<String, Int>(
                "1" to R.color.color_ff3e3e,
                "2" to R.color.color_ff3e3e,
                "7" to R.color.color_ff3e3e,
                "8" to R.color.color_ff3e3e,
                "12" to R.color.color_ff3e3e,
                "13" to R.color.color_ff3e3e,
                "18" to R.color.color_ff3e3e,
                "19" to R.color.color_ff3e3e,
                "23" to R.color.color_ff3e3e,
                "24" to R.color.color_ff3e3e,
                "29" to R.color.color_ff3e3e,
                "30" to R.color.color_ff3e3e,
                "34" to R.color.color_ff3e3e,
                "35" to R.color.color_ff3e3e,
                "40" to R.color.color_ff3e3e,
                "45" to R.color.color_ff3e3e,
                "46" to R.color.color_ff3e3e,
                "3" to R.color.color_3a97f7,
                "4" to R.color.color_3a97f7,
                "9" to R.color.color_3a97f7,
                "10" to R.color.color_3a97f7,
                "14" to R.color.color_3a97f7,
                "15" to R.color.color_3a97f7,
                "20" to R.color.color_3a97f7,
                "25" to R.color.color_3a97f7,
                "26" to R.color.color_3a97f7,
                "31" to R.color.color_3a97f7,
                "36" to R.color.color_3a97f7,
                "37" to R.color.color_3a97f7,
                "41" to R.color.color_3a97f7,
                "42" to R.color.color_3a97f7,
                "47" to R.color.color_3a97f7,
                "48" to R.color.color_3a97f7,
                "5" to R.color.color_3dbd3f,
                "6" to R.color.color_3dbd3f,
                "11" to R.color.color_3dbd3f,
                "16" to R.color.color_3dbd3f,
                "17" to R.color.color_3dbd3f,
                "21" to R.color.color_3dbd3f,
                "22" to R.color.color_3dbd3f,
                "27" to R.color.color_3dbd3f,
                "28" to R.color.color_3dbd3f,
                "32" to R.color.color_3dbd3f,
                "33" to R.color.color_3dbd3f,
                "38" to R.color.color_3dbd3f,
                "39" to R.color.color_3dbd3f,
                "43" to R.color.color_3dbd3f,
                "44" to R.color.color_3dbd3f,
                "49" to R.color.color_3dbd3f
        )

        // 红波绿波蓝波名称
        var waveNames: String = "红波绿波蓝波"

        /**
         * The keys are fixed Chinese literals rather than localized strings, unlike
         * waveColorByName. The three colours are the same ones used for the red, blue and green
         * groups in waveColorByNumber.
         */
        val waveColors = hashMapOf<String, Int>(
                "红波" to R.color.color_ff3e3e,
                "绿波" to R.color.color_3dbd3f,
                "蓝波" to R.color.color_3a97f7
        )

        /**
         * Built as one concatenated string in the order red, violet, green, using the localized
         * text current at initialization.
         */
        val allWaveNames: String = (LocaleStrings.getLocalizedString(R.string.lottery_betting_red) + LocaleStrings.getLocalizedString(R.string.lottery_betting_violet) +
                LocaleStrings.getLocalizedString(R.string.lottery_betting_green))

        /**
         * Keyed by localized names, so a lookup only matches text in the locale that was active
         * when the companion initialized. The three colours are the ones used in numberColors.
         */
        val waveColorByName = hashMapOf<String,Int> (
                LocaleStrings.getLocalizedString(R.string.lottery_betting_red) to R.color.color_e95b55,
                LocaleStrings.getLocalizedString(R.string.lottery_betting_green) to R.color.color_88ce55,
                LocaleStrings.getLocalizedString(R.string.lottery_betting_violet)  to R.color.color_8856d4)


        // 十二生肖对应的号码
        val zodiacNumbers = mapOf(
                LocaleStrings.getLocalizedString(R.string.lottery_betting_rat) to arrayListOf<String>("12", "24", "36", "48"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_ox) to arrayListOf<String>("11", "23", "35", "47"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_tiger) to arrayListOf<String>("10", "22", "34", "46"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_rabbit) to arrayListOf<String>("09", "21", "33", "45"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_dragon) to arrayListOf<String>("08", "20", "32", "44"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_snake) to arrayListOf<String>("07", "19", "31", "43"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_horse) to arrayListOf<String>("06", "18", "30", "42"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_goat) to arrayListOf<String>("05", "17", "29", "41"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_monkey) to arrayListOf<String>("04", "16", "28", "40"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_rooster) to arrayListOf<String>("03", "15", "27", "39"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_dog) to arrayListOf<String>("02", "14", "26", "38"),
                LocaleStrings.getLocalizedString(R.string.lottery_betting_pig) to arrayListOf<String>("01", "13", "25", "37", "49"),

                "0" to arrayListOf<String>("10", "20", "30", "40"),
                "1" to arrayListOf<String>("01", "11", "21", "31", "41"),
                "2" to arrayListOf<String>("02", "12", "22", "32", "42"),
                "3" to arrayListOf<String>("03", "13", "23", "33", "43"),
                "4" to arrayListOf<String>("04", "14", "24", "34", "44"),
                "5" to arrayListOf<String>("05", "15", "25", "35", "45"),
                "6" to arrayListOf<String>("06", "16", "26", "36", "46"),
                "7" to arrayListOf<String>("07", "17", "27", "37", "47"),
                "8" to arrayListOf<String>("08", "18", "28", "38", "48"),
                "9" to arrayListOf<String>("09", "19", "29", "39", "49"),

                "0尾" to arrayListOf<String>("10", "20", "30", "40"),
                "1尾" to arrayListOf<String>("01", "11", "21", "31", "41"),
                "2尾" to arrayListOf<String>("02", "12", "22", "32", "42"),
                "3尾" to arrayListOf<String>("03", "13", "23", "33", "43"),
                "4尾" to arrayListOf<String>("04", "14", "24", "34", "44"),
                "5尾" to arrayListOf<String>("05", "15", "25", "35", "45"),
                "6尾" to arrayListOf<String>("06", "16", "26", "36", "46"),
                "7尾" to arrayListOf<String>("07", "17", "27", "37", "47"),
                "8尾" to arrayListOf<String>("08", "18", "28", "38", "48"),
                "9尾" to arrayListOf<String>("09", "19", "29", "39", "49")
        )

        /**
         * Maps die faces "1" to "6" to mipmap images. The three maps that follow use the same keys
         * but point at different image sets.
         */
        val diceImages= mapOf(
                "1" to R.mipmap.dice_one,
                "2" to R.mipmap.dice_two,
                "3" to R.mipmap.dice_three,
                "4" to R.mipmap.dice_four,
                "5" to R.mipmap.dice_five,
                "6" to R.mipmap.dice_six
        );

        /**
         * Uses the same face keys, mapped to the mipmap dice_N set.
         */
        val diceIcons= mapOf(
                "1" to R.mipmap.dice_1,
                "2" to R.mipmap.dice_2,
                "3" to R.mipmap.dice_3,
                "4" to R.mipmap.dice_4,
                "5" to R.mipmap.dice_5,
                "6" to R.mipmap.dice_6
        );

        /**
         * Uses the same face keys, mapped to drawable resources.
         */
        val diceDrawables= mapOf(
                "1" to R.drawable.icon_chat_group_touzi,
                "2" to R.drawable.icon_chat_group_touzi2,
                "3" to R.drawable.icon_chat_group_touzi3,
                "4" to R.drawable.icon_chat_group_touzi4,
                "5" to R.drawable.icon_chat_group_touzi5,
                "6" to R.drawable.icon_chat_group_touzi6
        );

        /**
         * Uses the same face keys as diceDrawables, mapped to a second set of drawables.
         */
        val diceDrawablesAlt= mapOf(
                "1" to R.drawable.icon_chat_group_dice1,
                "2" to R.drawable.icon_chat_group_dice2,
                "3" to R.drawable.icon_chat_group_dice3,
                "4" to R.drawable.icon_chat_group_dice4,
                "5" to R.drawable.icon_chat_group_dice5,
                "6" to R.drawable.icon_chat_group_dice6
        );
    }
}
