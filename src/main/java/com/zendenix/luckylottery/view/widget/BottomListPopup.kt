/*
 * Shows a full-screen popup, attached at the bottom of the anchor's window, that holds a
 * single-choice list of strings. setData fills the adapter and show lazily creates one PopupWindow
 * and reuses it. Tapping a row stores its position in selectedIndex, rebinds every row so only
 * that row shows the check mark in black, dismisses the popup, then forwards the click to the
 * registered listener. Tapping the outside background only dismisses.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R

class BottomListPopup(private val context: Context) {
    private var popupWindow: PopupWindow? = null
    private val popupView: View = LayoutInflater.from(context).inflate(R.layout.layout_common_bottom_popup, null)

    /**
     * Compared with each row's layoutPosition on bind, so the default 0 marks the first row before
     * any tap; an outside change only shows after the next rebind.
     */
    var selectedIndex = 0

    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_common_list_popup_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_name, item)
            if (holder.layoutPosition == selectedIndex) {
                holder.setVisible(R.id.iv_check, true)
                holder.setTextColor(R.id.tv_name, Color.BLACK)
            } else {
                // Unselected rows take their text color from the theme attribute attr_global,
                // resolved again on every bind.
                holder.setTextColor(
                    R.id.tv_name, TypedValue().apply {
                        context.theme.resolveAttribute(R.attr.attr_global, this, true)
                    }.data
                )
                holder.setVisible(R.id.iv_check, false)
            }
        }
    }

    init {
        popupView.apply {
            findViewById<RecyclerView>(R.id.rv_list).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = this@BottomListPopup.adapter
            }
            findViewById<View>(R.id.bg_outside).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Before the first show, popupWindow is null and this does nothing.
                        popupWindow?.dismiss()
                    }
                }
            )
        }

        adapter.setOnItemClickListener(
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // The index must change before notifyDataSetChanged so the rebind moves the
                    // check mark; the listener runs after the popup is already dismissed.
                    selectedIndex = position
                    adapter.notifyDataSetChanged()
                    popupWindow?.dismiss()
                    listener?.onItemClick(
                        adapter,
                        view,
                        position
                    )
                }
            }
        )
    }

    fun show(v: View) {
        // -1 is MATCH_PARENT for width and height, so the window covers the screen and outside
        // taps land on bg_outside rather than outside the window.
        popupWindow = if (popupWindow == null) PopupWindow(popupView, -1, -1) else popupWindow
        popupWindow?.apply {
            isFocusable = true
            showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setTitle(text: String) {
        popupView.let {
            // Posted to the view, so the title appears on a later UI-thread pass; once shown it is
            // never hidden again.
            it.post(object : Runnable {
                override fun run() {
                    it.findViewById<TextView>(R.id.tv_title).apply {
                        visibility = View.VISIBLE
                    }
                    it.findViewById<TextView>(R.id.tv_title).text =
                        text
                }
            })
        }
    }

    fun setData(data: List<String>) {
        // Replaces the list but leaves selectedIndex unchanged, so a shorter new list can have no
        // checked row.
        adapter.setNewData(data)
    }
}
