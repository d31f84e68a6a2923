/*
 * Renders bet options as rows, gives each row a rate text taken from values, and tracks which
 * options the user has toggled on. The style object supplies the row layout id to the base
 * adapter. Its label decides how values map to rows, and its bindRow fills each row. A tap edits
 * the shared selected list, applies the maxCount limit and, under the guess-color label, keeps red
 * and green apart. It then tells the listener and rebinds every row.
 */
package com.zendenix.luckylottery.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.betcalc.BettingConfig

/**
 * style.getIndex() is passed to the base adapter as the layout resource id used for every row.
 */
class ColorBetAdapter(style: TrustGameCodeStyle) :
    BaseQuickAdapter<String, BaseViewHolder>(style.getIndex()) {

    var style: TrustGameCodeStyle? = style
        private set

    // 存储选中项的标签文本
    val selected = ArrayList<String>()
    /**
     * Null, zero or a negative value means no limit. Only adding is checked, so deselecting is
     * always allowed.
     */
    private var maxCount:Int?=null
    var groupId: String = ""
    private var listener: OnSelectionListener? = null
    /**
     * Rate texts for the rows. How they map to rows depends on how their count compares with
     * itemCount. For example, two values with six rows put the first value on all six rows.
     */
    var values: List<String> = ArrayList()

    override fun convert(helper: BaseViewHolder, item: String) {
        var rateText = ""
        if(values.size>0){
            if(values.size<itemCount){  // 取值少于选项时只显示第一个取值
                val sb=StringBuilder()
                for (text in values) {
                    // 每个取值后接换行符
                    sb.append(text).append("\n")

                }
                // Cutting at the first newline leaves only values[0], so every row gets that same
                // text.
                var text = sb.toString()
                var trim = text.substring(0, text.indexOf("\n"))
                rateText=trim
            }else if(values.size==itemCount){ // 取值与选项按位置一一对应
                val position = helper.layoutPosition
                // Under this label, the result of helper.layoutPosition is looked up in numberPositions. A
                // result that is not in the map gives empty text instead of an index.
                if ("特码头尾数"==style?.getLabel()?.name){
                    val map = BettingConfig.numberPositions
                    val index = map.get(Integer.valueOf(position)) ?: -1
                    rateText = if (index != -1) values[index] else ""
                }else{
                    rateText = values[position]
                }
            }else{
                // With more values than rows, only the guess-color label gets text: green shows
                // values 0 and 1 on two lines, violet shows value 2, and red shows value 4 above
                // value 3. This needs at least five values. Other labels and other items get empty
                // text.
                if (LocaleStrings.getLocalizedString(R.string.lottery_guess_color) ==style?.getLabel()?.name){
                    if (item ==LocaleStrings.getLocalizedString(R.string.lottery_betting_green)){
                        rateText = values[0]+"\n"+values[1]
                    } else if (item == LocaleStrings.getLocalizedString(R.string.lottery_betting_violet)) {
                        rateText = values[2]
                    } else if(item ==  LocaleStrings.getLocalizedString(R.string.lottery_betting_red)){
                        rateText = values[4]+"\n"+values[3]
                    }
                }
            }
        }
        // Both branches set the flag because row views are recycled and would otherwise keep
        // another item's selected state.
        if (selected.contains(item)) {
            helper.itemView.isSelected = true
        } else {
            helper.itemView.isSelected = false
        }
        style?.bindRow(helper, item, rateText, groupId)
        helper.itemView.setOnClickListener { view ->
            if (selected.contains(item)) {
                selected.remove(item)
                listener?.onItemDeselected(view, item)
            } else {
                // 检查是否超过最大选择数量
                if (maxCount != null && maxCount!! > 0 && selected.size >= maxCount!!) {
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_betting_selection_tip,maxCount))
                    // The tapped item is not added. The rows are still rebound before returning.
                    notifyDataSetChanged()
                    return@setOnClickListener
                }
                // 红色与绿色不能同时选择
                if (LocaleStrings.getLocalizedString(R.string.lottery_guess_color) ==style?.getLabel()?.name ) {
                    // Colors are matched as case-insensitive substrings of the localized names, so
                    // any option whose text contains the red name counts as red. Options
                    // containing neither name are added without this check.
                    val containsOrange= item.contains(LocaleStrings.getLocalizedString(R.string.lottery_betting_red), true)
                    if (containsOrange) {
                        selected.forEach {
                            val containsColor = it.contains(LocaleStrings.getLocalizedString(R.string.lottery_betting_green), true)// 检查已选项中是否有绿色
                            if (containsColor) {
                                // 显示提示信息
                                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.lottery_betting_color_tip))
                                return@setOnClickListener // 阻止第二个选择
                            }
                        }
                        selected.add(item)
                        listener?.onItemSelected(view, item)
                    }else{
                        val containsColor = item.contains(LocaleStrings.getLocalizedString(R.string.lottery_betting_green), true)
                        if (containsColor) {
                            selected.forEach {
                                val containsOrange= it.contains(LocaleStrings.getLocalizedString(R.string.lottery_betting_red), true)// 检查已选项中是否有红色
                                if (containsOrange) {
                                    // 显示提示信息
                                    ToastUtils2.show3(LocaleStrings.getLocalizedString( R.string.lottery_betting_color_tip))
                                    return@setOnClickListener // 阻止第二个选择
                                }
                            }
                            selected.add(item)
                            listener?.onItemSelected(view, item)
                        }else{
                            selected.add(item)
                            listener?.onItemSelected(view, item)
                        }
                    }
                } else {
                    selected.add(item)
                    listener?.onItemSelected(view, item)
                }
            }
            // Runs after both adding and removing, so every row's isSelected and bound views
            // follow the updated list. The listener has already been called by then, after the
            // list changed.
            notifyDataSetChanged()
        }
    }

    interface OnSelectionListener {
        fun onItemSelected(view: View, item: String)
        fun onItemDeselected(view: View, item: String)
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnSelectionListener(listener: OnSelectionListener) {
        this.listener = listener
    }

    // 设置最大可选择数量
    fun setMaxCount(max: Int?) {
        this.maxCount = max
    }
}
