/*
 * Provides one code-selector row style for a trust-game bet panel: it reports its row layout and
 * label, and binds a code with its prize rate. For a fixed set of zodiac and tail label names it
 * also fills a horizontal strip of number balls. The ball colours follow the row's selected state
 * at bind time, and taps on a ball are forwarded to the row.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.betcalc.BettingConfig
import com.zendenix.luckylottery.model.TrustGameMethodModel
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ViewHelper

class TrustGameStyleFive(label: TrustGameMethodModel.Label?, currentShengXiao: String) : TrustGameCodeStyle {
    /**
     * Label given at construction. When it is null, labelName is null and bindRow draws no number
     * strip.
     */
    private var label: TrustGameMethodModel.Label? = null

    init {
        this.label= label
    }

    override fun getIndex(): Int = R.layout.layout_trustgame_code_selecter_style5

    override fun getLabel(): TrustGameMethodModel.Label? {
        return label
    }

    override fun bindRow(helper: BaseViewHolder, code: String, prizeRate: String, groupId: String) {
        helper.setText(R.id.tv_code, code)
        helper.setText(R.id.tv_rate, prizeRate)
        val labelName = getLabel()?.name
        // Only these exact label names get the number strip; any other name only sets the code and
        // the rate.
        if (labelName == "正肖" || labelName == "特肖" || labelName == "合肖中" || labelName == "平特肖" || labelName == "合肖不中" || labelName == "平特尾数" || labelName == "连尾三尾" || labelName == "连尾二尾" || labelName == "连尾四尾" || labelName == "连肖三肖"
                || labelName == "连肖二肖" || labelName == "连肖五肖" || labelName == "连肖四肖") {
            // Selection is read once per bind, so ball colours change only when the row is bound
            // again.
            val is_select = helper.itemView.isSelected
            val num_list = helper.getView<RecyclerView>(R.id.rv_num_list)
            num_list.layoutManager = LinearLayoutManager(helper.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Decorations are cleared first, otherwise each rebind of a recycled row would stack
            // one more spacing decoration.
            ViewHelper.clearItemDecorations(num_list)
            num_list.addItemDecoration(ViewHelper.createDecoration(2, helper.itemView.context))
            // The row code is the key; a code missing from zodiacNumbers gives null and leaves the
            // strip empty.
            val numbers = BettingConfig.zodiacNumbers[code]
            var adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_lhc_num_list_item) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    val tv_num = helper.itemView as TextView
                    tv_num.setText(item)
                    // Only a leading zero triggers the key change, e.g. "07" becomes "7", while
                    // "10" is kept as is.
                    val key = if ("0" == item.first().toString()) item.replace("0", "") else item
                    val color = BettingConfig.waveColorByNumber[key] ?: -1
                    // mutate gives this ball its own drawable state, so its fill and stroke do not
                    // leak into views sharing the background.
                    val bg_drawable: GradientDrawable = tv_num.background.mutate() as GradientDrawable
                    bg_drawable.setStroke(1, ResourceUtil.getColor2(R.color.color_cccccc))
                    // Selected rows show white digits on the wave colour; unselected rows show
                    // wave-coloured digits on a light fill.
                    if (is_select) {
                        helper.setTextColor(R.id.tv_num, Color.WHITE)
                        bg_drawable.setColor(ResourceUtil.getColor2(color))
                    } else {
                        helper.setTextColor(R.id.tv_num, ResourceUtil.getColor2(color))
                        bg_drawable.setColor(ResourceUtil.getColor2(R.color.color_f7f7f7))
                    }
                }
            }
            num_list.adapter = adapter
            // 点击号码时转发为整行的点击
            adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // The row click then handles selection as if the row itself had been tapped.
                    helper.itemView.performClick()
                }
            }
            // Numbers are copied, so removing 49 below leaves the shared zodiacNumbers entry
            // untouched.
            val numbersCopy = ArrayList<String>()
            numbers?.forEach {
                numbersCopy.add(it)
            }
            // 合肖去掉49
            if ("合肖中" == getLabel()?.name || "合肖不中" == getLabel()?.name) {
                if (numbersCopy.contains("49")) {
                    numbersCopy.remove("49")
                }
            }
            // The strip's items are replaced on every bind, so a recycled row never keeps an
            // earlier code's numbers.
            adapter.setNewData(numbersCopy)
        }
    }
}
