/*
 * Shows a list of strings in a popup window under an anchor view and tracks one selected row. Call
 * setData before the list binds, because each row reads the stored list's size. Tapping a row
 * stores its index as the selection, redraws the list, closes the popup and then passes the tap to
 * the registered listener. Tapping the background view also closes the popup.
 */
package com.zendenix.luckylottery.view.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.util.ScreenUtils

class CommonListPopup(private val context: Context) {

    private var popupWindow: PopupWindow? = null
    /**
     * lateinit, so binding rows before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var data: List<String>
    private var popupView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_common_list_popup, null)
    var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
        private set

    /**
     * Index of the selected row; it starts at 0, so the first row is highlighted until something
     * else is chosen.
     */
    var position = 0

    private var listener: OnItemClickListener? = null

    init {
        val rvList = popupView.findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_common_list_popup_item) {
            override fun convert(holder: BaseViewHolder?, item: String?) {
                holder?.let {
                    // Hides the divider only on the last row; with 3 items that is position 2.
                    it.setGone(R.id.v_line, it.layoutPosition == this@CommonListPopup.data.size - 1)
                }
                val typedValue = TypedValue()
                // Reads the theme's attr_global value into typedValue.data, which becomes the text
                // colour of the selected row.
                context.theme.resolveAttribute(R.attr.attr_global, typedValue, true)
                holder?.setText(R.id.tv_name, item)
                holder?.setTextColor(
                    R.id.tv_name,
                    if (position == holder.layoutPosition) {
                        typedValue.data
                    } else {
                        context.resources.getColor(R.color.color_222222)
                    }
                )
                holder?.setVisible(R.id.iv_check, position == holder.layoutPosition)
            }
        }
        rvList.adapter = adapter
        popupView.findViewById<View>(R.id.bg_outside).setOnClickListener {
            popupWindow?.dismiss()
        }
        adapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            this@CommonListPopup.position = position
            this@CommonListPopup.adapter?.notifyDataSetChanged()
            popupWindow?.dismiss()
            listener?.onItemClick(adapter, view, position)
        })
    }

    fun setData(data: List<String>) {
        this.data = data
        adapter?.setNewData(data)
    }

    fun showBelow(view: View) {
        val offset = IntArray(2)
        view.getLocationOnScreen(offset)
        // The popup fills the screen space below the anchor view
        val height = ScreenUtils.getScreenHeight(context) - (offset[1] + view.height)
        // The window is built once and reused, so its height stays as it was on the first call
        // even if the anchor later moves.
        popupWindow = popupWindow ?: PopupWindow(popupView, -1, height)
        popupWindow?.isFocusable = true
        popupWindow?.showAsDropDown(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun interface OnItemClickListener {
        fun onItemClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View,
            position: Int
        )
    }
}
