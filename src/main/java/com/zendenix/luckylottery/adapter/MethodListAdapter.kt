/*
 * Renders a list of method names as tabs and marks one position as selected with bold text, a
 * visible underline and a highlighted background. The colour scheme depends on the group id given
 * at construction. Ids "5" and "10" use a dark green palette with white text, and every other id
 * uses a light palette with dark text. setSelectedPosition only stores the index and does not
 * refresh anything. Rows pick up the new selection the next time they are bound, so the adapter
 * must be refreshed after the call.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.ResourceUtil

class MethodListAdapter(private val lotteryGroupId: String): BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_trustgame_method_list_item) {

    /**
     * Compared against each row's adapter position in convert. It starts at 0, so the first row is
     * highlighted before any selection is made. An index outside the list leaves every row
     * unselected.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val context = helper.itemView.context
        helper.itemView.apply {
            val tvMethod = helper.getView<TextView>(R.id.tv_method)
            val line = helper.getView<View>(R.id.line)
            if (helper.adapterPosition == selectedPosition) {
                tvMethod.typeface = Typeface.DEFAULT_BOLD
                helper.setVisible(R.id.line,true)
                val typedValue = TypedValue()
                when (lotteryGroupId) {
                    "5", "10" -> {
                        tvMethod.setTextColor(Color.WHITE)
                        helper.setBackgroundColor(R.id.rl_rule_item, ResourceUtil.getColorWithContext(context, R.color.color_15442f))
                        helper.setBackgroundRes(R.id.bottom_line,R.color.color_15442f)

                        // The underline colour comes from a theme attribute, not a fixed colour,
                        // so it follows the active theme. resolveAttribute writes the resolved
                        // colour into typedValue.data.
                        context.theme.resolveAttribute(R.attr.attr_kuaisan_text_color, typedValue, true)
                        line.setBackgroundColor(typedValue.data)
                    }
                    else ->{
                        tvMethod.setTextColor(ResourceUtil.getColorWithContext(context, R.color.black))
                        helper.setBackgroundColor(R.id.rl_rule_item, ResourceUtil.getColorWithContext(context, R.color.white))
                        helper.setBackgroundRes(R.id.bottom_line,R.color.color_dddddd)

                        //获取当前全局主题颜色
                        helper.setBackgroundRes(R.id.bottom_line,R.color.color_dddddd)
                        // Non-green groups take the underline colour from the global theme
                        // attribute instead of the kuaisan one.
                        context.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
                        line.setBackgroundColor(typedValue.data)
                    }
                }

            } else {
                // Unselected rows reset the typeface and hide the underline. This stops a reused
                // view that was bound as the selected row from keeping that look.
                tvMethod.typeface = Typeface.DEFAULT
                helper.setVisible(R.id.line,false)
                when (lotteryGroupId) {
                    "5", "10" -> {
                        tvMethod.setTextColor(Color.WHITE)
                        helper.setBackgroundColor(R.id.rl_rule_item, ResourceUtil.getColorWithContext(context, R.color.color_22563f))
                        helper.setBackgroundRes(R.id.bottom_line,R.color.color_15442f)
                    }
                    else ->{
                        tvMethod.setTextColor(ResourceUtil.getColorWithContext(context, R.color.color_484848))
                        helper.setBackgroundColor(R.id.rl_rule_item, ResourceUtil.getColorWithContext(context, R.color.color_eeeeee))
                        helper.setBackgroundRes(R.id.bottom_line,R.color.color_dddddd)
                    }
                }
            }
        }
        // The label text is set on every row, whatever the selection or group id.
        helper.setText(R.id.tv_method, item)
    }

}
