/*
 * Shows a list of strings in a drop-down popup under an anchor view and marks one row as the
 * selected one. The init block inflates the layout and wires a RecyclerView adapter, setData fills
 * it, and show opens the popup. A tap stores its position, redraws the rows, closes the popup and
 * then calls the registered listener. selectedPosition is shared by the row binding and the click
 * handler, so both always agree on which row is marked.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ViewHelper
import kotlinx.android.synthetic.main.layout_bet_record_game_type_popup.view.*

class GameTypePopup constructor(private val context: Context) {
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private var onItemClickListener: OnItemClickListener? = null
    // Starts at 0, so the first row is marked before any tap. Assigning it from outside does not
    // redraw rows that are already bound.
    var selectedPosition: Int = 0
    // Both flags are set to true in init and have private setters, so outside code can read them
    // but not change them.
    var highlightSelected: Boolean
        private set
    var checkVisible: Boolean
        private set

    init {
        this.highlightSelected = true
        this.checkVisible = true
        this.popupView = LayoutInflater.from(context).inflate(R.layout.layout_bet_record_game_type_popup, null)
        this.popupView!!.rv_game_select.layoutManager = LinearLayoutManager(context)
        ViewHelper.clearItemDecorations(this.popupView!!.rv_game_select)
        this.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_bet_record_popup_item) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(R.id.tv_game_name, item)
                if (highlightSelected) {
                    val colorControlActivated = TypedValue()
                    context.theme.resolveAttribute(R.attr.attr_global, colorControlActivated, true)
                    // With selectedPosition 2, row 2 takes the colour resolved from the theme
                    // attribute and rows 0, 1 and 3 are white.
                    val color = if (selectedPosition == helper.adapterPosition) colorControlActivated.data else ResourceUtil.getColor2(R.color.white)
                    helper.setTextColor(R.id.tv_game_name, color)
                } else {
                    helper.setTextColor(R.id.tv_game_name, ResourceUtil.getColor2(R.color.white))
                }
                if (checkVisible) {
                    // setGone shows the check mark only on the selected row and sets it to GONE on
                    // every other row.
                    helper.setGone(R.id.iv_game_check, selectedPosition == helper.adapterPosition)
                } else {
                    helper.setVisible(R.id.iv_game_check, false)
                }
                // The divider is hidden under the last item only
                helper.setVisible(R.id.bottom_line, helper.adapterPosition != adapter!!.itemCount - 1)
            }
        }
        this.popupView!!.rv_game_select.adapter = this.adapter
        // notifyDataSetChanged rebinds all rows so both the old and the new selection redraw. The
        // listener runs only after the popup is dismissed.
        this.adapter?.setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            adapter.notifyDataSetChanged()
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(adapter, view, position)
            }
        }
    }

    fun show(view: View) {
        if (this.popupWindow == null) {
            // The popup is created on the first call, 100dp wide and as tall as its content, and
            // reused on later calls.
            this.popupWindow = PopupWindow(popupView, DensityUtil.dp2px(100f, context), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        this.popupWindow?.isFocusable = true
        // Gravity 5 anchors the drop-down to the right edge of the view
        this.popupWindow?.showAsDropDown(view, -2, 0, 5)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setData(data: List<String>) {
        // selectedPosition is not reset here, so if it was 5 and the new list has 3 items, no row
        // is marked.
        this.adapter?.setNewData(data)
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int)
    }
}
