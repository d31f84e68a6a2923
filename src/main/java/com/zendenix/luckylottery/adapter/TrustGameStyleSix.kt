/*
 * Supplies the row layout and the binding for one code-selection style. Each row shows a code, its
 * zodiac name and its prize rate. An optional style, set through setStyle before rows are bound,
 * decides which of the two text views holds the zodiac name and which holds the code. Selection is
 * read from the row view's selected state and copied onto the code text, its colour and its
 * rounded background.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.view.OpenPrizeIssueView
import com.zendenix.luckylottery.betcalc.BettingConfig

class TrustGameStyleSix(private val label: TrustGameMethodModel.Label?): TrustGameCodeStyle {
    override fun getLabel(): TrustGameMethodModel.Label? = label


    private var style : OpenPrizeIssueView.HappyAnimalStyle? = null
    /**
     * Returns this so the call can be chained where a TrustGameCodeStyle is expected.
     */
    fun setStyle(style : OpenPrizeIssueView.HappyAnimalStyle?): TrustGameCodeStyle {
        this.style = style
        return this
    }

    override fun getIndex(): Int {
        return R.layout.layout_trustgame_code_selecter_style6
    }

    override fun bindRow(helper: BaseViewHolder, code: String, prizeRate: String, groupId: String) {
        // With ANIMAL, the zodiac name looked up by the code goes in the main text view and the
        // raw code in the secondary one. Any other value, including null, swaps them.
        if (style == OpenPrizeIssueView.HappyAnimalStyle.ANIMAL) {
            helper.setText(R.id.tv_code, BettingConfig.zodiacNames[code])
            helper.setText(R.id.tv_code_2, code)
        } else {
            helper.setText(R.id.tv_code, code)
            helper.setText(R.id.tv_code_2, BettingConfig.zodiacNames[code])
        }
        helper.setText(R.id.tv_rate, prizeRate)

        val tvCode = helper.getView<TextView>(R.id.tv_code)
        tvCode.isSelected = helper.itemView.isSelected

        // mutate() gives this view its own drawable state. Changing the stroke and fill here then
        // does not affect other views that share the same background resource. The cast requires
        // the background to be a GradientDrawable.
        val drawable = tvCode.background.mutate() as GradientDrawable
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
