/*
 * Describes one code-selector row style for a bet label: it names its layout, exposes the label
 * and binds a row. Binding always sets the prize rate. For the seven dice-style labels, it also
 * fills a horizontal list with one image per character of the code, picking images from one of two
 * maps by groupId. Taps on a dice image are passed on as a click on the whole row.
 */
package com.zendenix.luckylottery.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.views.recyclerDecor.ItemSpacingDecoration
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.ViewHelper
import com.zendenix.luckylottery.betcalc.BettingConfig

class TrustGameStyleFour(_label: TrustGameMethodModel.Label?) : TrustGameCodeStyle {

    private var label: TrustGameMethodModel.Label?

    init {
        this.label = _label
    }


    /**
     * Returns a layout resource id, which serves as this style's index.
     */
    public override fun getIndex(): Int = R.layout.layout_trustgame_code_selecter_style4

    override fun getLabel(): TrustGameMethodModel.Label? {
        return label
    }

    override fun bindRow(helper: BaseViewHolder,code: String, prizeRate: String,groupId: String) {
        helper.setText(R.id.tv_rate, prizeRate)
        // Matching uses the localized label name, so it compares against strings in the current
        // locale; a null label or any other name binds only the rate.
        when (label?.name) {
            LocaleStrings.getLocalizedString(R.string.lottery_betting_each_triple),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_long),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_short),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_single),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_double),
            LocaleStrings.getLocalizedString(R.string.lottery_betting_2_dice), LocaleStrings.getLocalizedString(R.string.lottery_betting_triple)
            -> {
                val rvList = helper.getView<RecyclerView>(R.id.rv_dice_list)
                rvList.layoutManager = LinearLayoutManager(rvList.context,
                        LinearLayoutManager.HORIZONTAL, false)
                // Decorations are cleared first because rows are rebound; without this, each bind
                // would add another spacing decoration.
                ViewHelper.clearItemDecorations(rvList)
                rvList.addItemDecoration(ItemSpacingDecoration(2))
                val mAdapter: BaseQuickAdapter<String, BaseViewHolder> = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_rv_dice_list_item) {
                    override fun convert(helper: BaseViewHolder, item: String) {
                        val ivIcon = helper.itemView as ImageView
                        if (groupId == "10") {
                            val icon = BettingConfig.diceIcons.get(item)
                            // A code character with no entry in the map passes -1 to
                            // setImageResource.
                            ivIcon.setImageResource(icon ?: -1)
                        }else{
                            val image = BettingConfig.diceImages.get(item)
                            ivIcon.setImageResource(image ?: -1)
                        }
                    }
                }
                rvList.adapter = mAdapter
                // Each character of the code becomes one item, e.g. "135" gives "1", "3" and "5".
                mAdapter.setNewData(code.toList().map { Character.toString(it) }
                )
                // a click on a dice forwards to the whole row
                mAdapter.setOnItemClickListener { _adapter, view, position -> helper.itemView.performClick() }
            }
        }
    }
}
