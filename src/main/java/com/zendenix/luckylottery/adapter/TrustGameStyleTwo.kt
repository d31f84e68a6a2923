/*
 * Styles one code-selection cell for a betting method, with colours chosen by the method label's
 * name. bindRow sets the code and prize-rate text and copies the item's selected state onto the
 * code view. One `when` branch then recolours that view's GradientDrawable: ball numbers by wave
 * colour, several bet types in red or black, sums by ball colour, and two point types with a
 * distinct cell background.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.ResourceUtil

internal class TrustGameStyleTwo(private val label: TrustGameMethodModel.Label?) : TrustGameCodeStyle {
    /**
     * Returns the label given at construction; it may be null, in which case bindRow matches no
     * branch and only sets text and selection.
     */
    override fun getLabel(): TrustGameMethodModel.Label? = label


    /**
     * Supplies the layout resource id for this style rather than a position.
     */
    override fun getIndex(): Int = R.layout.layout_trustgame_code_selecter_style2
    override fun bindRow(helper: BaseViewHolder, code: String, prizeRate: String, groupId: String) {
        helper.setText(R.id.tv_code, code)
        helper.setText(R.id.tv_rate, prizeRate)
        val view = helper.getView<TextView>(R.id.tv_code)
        // Copies the item view's selected state onto tv_code; every branch below reads
        // helper.itemView.isSelected for its colour choice.
        view.isSelected = helper.itemView.isSelected
        // Branches are tested in order and the first match wins, so a localized string equal to an
        // earlier literal is handled by the earlier branch; an unmatched or null name leaves the
        // drawable as previously bound.
        when (label?.name) {
        //特码
            "特码B", "特码A",
            //正码
            "正码一", "正码二", "正码三", "正码四", "正码五", "正码六",
            "正码", "五不中", "六不中", "七不中", "八不中", "九不中", "十不中", "十一不中", "十二不中",
            "二中特", "三全中", "三中二", "二全中", "特串" -> {
                val ball = BettingConfig.waveColorByNumber[code] ?: Color.WHITE
                // mutate() keeps colour changes from spreading to other views sharing the same
                // background state; the cast throws ClassCastException if tv_code's background is
                // not a GradientDrawable.
                val drawable = view.background.mutate() as GradientDrawable
                drawable.setStroke(1, ResourceUtil.getColor2(R.color.color_cccccc))
                if (helper.itemView.isSelected) {
                    helper.setTextColor(R.id.tv_code, Color.WHITE)
                    drawable.setColor(ResourceUtil.getColor2(ball))
                } else {
                    helper.setTextColor(R.id.tv_code, ResourceUtil.getColor2(ball))
                    drawable.setColor(ResourceUtil.getColor2(R.color.color_f7f7f7))

                }
                //赔率显示在底部时隐藏右侧区域，号码居中
                if (label?.selectarea?.isShowPrizeRateInBottom ?: false) {
                    helper.setGone(R.id.fl_right, false)
                    val params = view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER
                    view.layoutParams = params
                }
            }
            // These names are resolved through LocaleStrings on every bind, so matching depends on
            // the current locale.
            LocaleStrings.getLocalizedString(R.string.lottery_betting_combine_2),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_big_battle),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_single_num),
            "正码两面", "正码色波" -> {

                val drawable = view.background.mutate() as GradientDrawable
                drawable.setStroke(1, ResourceUtil.getColor2(R.color.color_cccccc))
                if (helper.itemView.isSelected) {
                    helper.setTextColor(R.id.tv_code, Color.WHITE)
                    drawable.setColor(ResourceUtil.getColor2(R.color.red))
                } else {
                    helper.setTextColor(R.id.tv_code, Color.BLACK)
                    drawable.setColor(ResourceUtil.getColor2(R.color.color_f7f7f7))
                }

            }


            "和值" -> {
                // Codes with no entry in ballColorsByNumber fall back to -0x1, which is still
                // passed to ResourceUtil.getColor2.
                val ball =
                    BettingConfig.ballColorsByNumber[code] ?: -0x1
                val drawable = view.background.mutate() as GradientDrawable
                drawable.setStroke(1, ResourceUtil.getColor2(R.color.color_cccccc))
                if (helper.itemView.isSelected) {
                    helper.setTextColor(R.id.tv_code, Color.WHITE)
                    drawable.setColor(ResourceUtil.getColor2(ball))
                } else {
                    helper.setTextColor(R.id.tv_code, ResourceUtil.getColor2(ball))
                    drawable.setColor(ResourceUtil.getColor2(R.color.color_f7f7f7))

                }
            }
            LocaleStrings.getLocalizedString(R.string.lottery_betting_sum_1), LocaleStrings.getLocalizedString(R.string.lottery_betting_points) ->//特殊处理  填色
            {
                // Replaces the whole cell's background and makes the rate text white, unlike the
                // other branches, which only restyle tv_code's drawable.
                helper.itemView.background =
                    ResourceUtil.getDrawable2(R.drawable.kuaisan_game_code_item_bg)
                helper.setTextColor(R.id.tv_rate, Color.WHITE)
                val drawable = view.background.mutate() as GradientDrawable
                drawable.setStroke(2, ResourceUtil.getColor2(R.color.color_222222))

                //设置填充颜色
                if (helper.itemView.isSelected) {
                    helper.setTextColor(R.id.tv_code, Color.WHITE)
                    drawable.setColor(
                        ResourceUtil.getColor2(
                            R.color.red
                        )
                    )
                } else {
                    // Text stays white in both states; only the fill switches between red and
                    // color_317455.
                    helper.setTextColor(R.id.tv_code, Color.WHITE)
                    drawable.setColor((ResourceUtil.getColor2(R.color.color_317455)))
                }
            }
        }
    }
}
