/*
 * Renders a single-choice string list for a dialog: the row whose layout position equals
 * selectedIndex gets the accent colour and a visible check mark, and the last row hides its
 * divider.
 */
package com.zendenix.luckylottery.adapter

import android.graphics.Color
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R

class DialogListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_dialog_fragment) {

    /**
     * Defaults to the first row; a value outside 0 until itemCount highlights no row.
     */
    private var selectedIndex: Int = 0
    private val selectedTextColor: Int = Color.parseColor("#ec6b41")
    private val normalTextColor: Int = Color.parseColor("#222222")

    /**
     * Only stores the index; rows already bound keep their look until the adapter is notified to
     * rebind them.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val tv_content = helper.getView<TextView>(R.id.tv_dialog_list_fragment_content)
        val iv_check = helper.getView<AppCompatImageView>(R.id.iv_dialog_list_fragment_check)
        val view_divider = helper.getView<View>(R.id.view_dialog_list_divider)
        tv_content.text = item
        if (helper.layoutPosition == selectedIndex) {
            tv_content.setTextColor(selectedTextColor)
            iv_check.visibility = View.VISIBLE
        } else {
            tv_content.setTextColor(normalTextColor)
            // INVISIBLE rather than GONE keeps the check mark's space, so the row text does not
            // shift.
            iv_check.visibility = View.INVISIBLE
        }

        if (helper.layoutPosition == itemCount - 1) {
            view_divider.visibility = View.INVISIBLE
        } else {
            view_divider.visibility = View.VISIBLE
        }
    }
}
