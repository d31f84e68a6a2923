/*
 * Binds one style-three code-selector row: it sets the code and rate text and copies the row's
 * selected state onto the code view. For two localized label names, and for one literal name, it
 * then recolours the code view's GradientDrawable background by selection. Selected rows get white
 * text on a coloured fill, and unselected rows get coloured or black text on color_f7f7f7. Any
 * other label gets only the text and the selected state.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.betcalc.BettingConfig

class TrustGameStyleThree(private val label: TrustGameMethodModel.Label?) : TrustGameCodeStyle {
    override fun getLabel(): TrustGameMethodModel.Label? = label

    override fun getIndex(): Int = R.layout.layout_trustgame_code_selecter_style3

    override fun bindRow(helper: BaseViewHolder, code: String, prizeRate: String, groupId: String) {
        helper.setText(R.id.tv_code, code).setText(R.id.tv_rate, prizeRate)

        val txtCode = helper.getView<TextView>(R.id.tv_code)
        // Copies the row's selection onto the code view, so state-based resources on tv_code
        // follow the row.
        txtCode.isSelected = helper.itemView.isSelected

        when (label?.name) {
            LocaleStrings.getLocalizedString(R.string.lottery_betting_guess_1_5),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_guess_6_10) -> {
                // group "11" uses its own colour table
                val color = if (groupId == "11") {
                    // Map lookup by code. A code missing from the map yields -1.
                    BettingConfig.numberColors[code] ?: -1
                } else {
                    BettingConfig.ballColors[code] ?: -1
                }
                // mutate() keeps these colour changes off other views that share the drawable's
                // state. The cast needs tv_code's background to be a GradientDrawable, or it
                // throws ClassCastException.
                val drawable = txtCode.background.mutate() as GradientDrawable
                drawable.setStroke(1, ResourceUtil.getColor2(R.color.color_cccccc))
                // For example, a code found in ballColors draws white on that colour when
                // selected, and in that colour on color_f7f7f7 when not.
                if (helper.itemView.isSelected) {
                    helper.setTextColor(R.id.tv_code, Color.WHITE)
                    drawable.setColor(ResourceUtil.getColor2(color))
                } else {
                    helper.setTextColor(R.id.tv_code, ResourceUtil.getColor2(color))
                    drawable.setColor(ResourceUtil.getColor2(R.color.color_f7f7f7))
                }
            }

            "冠亚和值" -> {
                // Uses the same stroke and fill handling as above, but with a fixed red fill and
                // black unselected text.
                val drawable = txtCode.background.mutate() as GradientDrawable
                drawable.setStroke(1, ResourceUtil.getColor2(R.color.color_cccccc))
                if (helper.itemView.isSelected) {
                    helper.setTextColor(R.id.tv_code, Color.WHITE)
                    drawable.setColor(ResourceUtil.getColor2(R.color.red))
                } else {
                    helper.setTextColor(R.id.tv_code, Color.BLACK)
                    drawable.setColor(ResourceUtil.getColor2(R.color.color_f7f7f7))
                }
            }
        }
    }
}
