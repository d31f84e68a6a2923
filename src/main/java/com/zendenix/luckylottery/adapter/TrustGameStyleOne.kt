/*
 * Binds one code-selector row: it writes the code and prize-rate text, then styles the code view
 * according to the label's name. The name is checked against three literal names and against
 * strings that LocaleStrings looks up again on every bind, so matching follows the current locale.
 * The colour branches choose a colour resource from the code text. A null label, or a name that
 * matches nothing, only sets the code text to black.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.ResourceUtil

/**
 * A null label gives a null name, which falls through to the black-text branch in bindRow.
 */
class TrustGameStyleOne(private val label: TrustGameMethodModel.Label?) : TrustGameCodeStyle {
    override fun getLabel(): TrustGameMethodModel.Label? = label

    /**
     * Returns a layout resource id, not a position.
     */
    override fun getIndex(): Int = R.layout.layout_trustgame_code_selecter_style1

    override fun bindRow(helper: BaseViewHolder, code: String, prizeRate: String, groupId: String) {
        val tvCode = helper.getView<TextView>(R.id.tv_code)
        val tvPrize = helper.getView<TextView>(R.id.tv_rate)
        tvCode.text = code
        tvPrize.text = prizeRate

        // Branches are tried top to bottom, and the first name that matches wins.
        when (label?.name) {
            "色波", "正码两面", "正码色波" -> {
                // Any code other than the three literals falls back to color_222222.
                val color = when (code) {
                    "红波" -> R.color.color_ff3e3e
                    "蓝波" -> R.color.color_3a97f7
                    "绿波" -> R.color.color_3dbd3f
                    else -> R.color.color_222222
                }
                tvCode.setTextColor(ResourceUtil.getColor2(color))
            }
            // In this branch the code view becomes a filled cell: white centred text on a
            // background whose colour comes from comparing the code with three localized strings,
            // falling back to color_222222.
            LocaleStrings.getLocalizedString(R.string.lottery_guess_color) -> {
                val color = when (code) {
                    LocaleStrings.getLocalizedString(R.string.lottery_betting_green) -> R.color.color_88ce55
                    LocaleStrings.getLocalizedString(R.string.lottery_betting_violet) -> R.color.color_8856d4
                    LocaleStrings.getLocalizedString(R.string.lottery_betting_red) -> R.color.color_e95b55
                    else -> R.color.color_222222
                }
                tvCode.setTextColor(Color.WHITE)
                tvCode.gravity = Gravity.CENTER
                tvCode.setBackgroundColor(ResourceUtil.getColor2(color))
            }
            LocaleStrings.getLocalizedString(R.string.lotterty_betting_triple) -> {
                // Swaps the whole row's background and turns both texts white, so they read
                // against that drawable.
                helper.itemView.background = ResourceUtil.getDrawable2(R.drawable.kuaisan_game_code_item_bg)
                tvCode.textSize = 18f
                tvCode.typeface = Typeface.DEFAULT_BOLD
                tvCode.setTextColor(Color.WHITE)
                tvPrize.setTextColor(Color.WHITE)
            }
            else -> tvCode.setTextColor(Color.BLACK)
        }
    }
}
