/*
 * Draws a column of SubData names as selectable tabs. The row whose position equals selectedIndex
 * shows its indicator view, black text and a lighter background, and every other row gets the
 * muted style. Setting selectedIndex does not redraw anything by itself, so only rows bound
 * afterwards reflect the change.
 */
package com.zendenix.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.zendenix.common.adapter.BaseRecyclerAdapter
import com.zendenix.common.adapter.ItemViewHolder
import com.zendenix.luckylottery.data.response.GetGameResponse
import com.zendenix.main.R

class GameTitleAdapter constructor(context: Context) :
    BaseRecyclerAdapter<GetGameResponse.SubData>(context) {

    private val selectedBgColor = Color.parseColor("#f5f5f5")
    private val normalBgColor = Color.parseColor("#eeeeee")
    private val textColor = Color.parseColor("#666666")

    /**
     * This starts at 0, so the first tab is highlighted until a caller changes it.
     */
    var selectedIndex = 0
    override fun getItemRes(): Int {
        return R.layout.item_game_title
    }

    override fun bindItem(viewHolder: ItemViewHolder, i: Int, item: GetGameResponse.SubData) {
        // The listener is set again on each bind, wrapping this holder so clicks report the
        // holder's current row.
        viewHolder.itemView.setOnClickListener(ItemClickListener(viewHolder))

        val tvGameTitleText = viewHolder.itemView.findViewById<TextView>(R.id.tv_game_title_text)

        var viewGameTitle = viewHolder.itemView.findViewById<View>(R.id.view_game_title)
        if (i == selectedIndex) {
            viewGameTitle.visibility = View.VISIBLE
            tvGameTitleText.setTextColor(Color.BLACK)
            tvGameTitleText.setBackgroundColor(selectedBgColor)
        } else {
            // INVISIBLE, unlike GONE, keeps the indicator's space, so rows keep the same layout
            // whether selected or not.
            viewGameTitle.visibility = View.INVISIBLE
            tvGameTitleText.setTextColor(textColor)
            tvGameTitleText.setBackgroundColor(normalBgColor)
        }
        tvGameTitleText.text = item.name
    }
}
