/*
 * Applies a choice from the report-type popup to the profit report screen. It stores the chosen
 * index, copies the item's text into the title bar, and then swaps which report section is
 * visible. Position 0 shows the full report and hides the daily section, while position 1 does the
 * reverse.
 */
package com.zendenix.luckylottery.ui.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.widget.GameTypePopup

class GameTypeItemClickListener(private val listener: GameTypeClickListener) : GameTypePopup.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        listener.activity.selectedIndex = position
        listener.activity.titleBar.setRightText(adapter.getItem(position).toString())
        // Positions other than 0 and 1 only update the index and the title, and no section
        // changes.
        when(position) {
            0 -> {
                listener.activity.findViewById<ScrollView>(R.id.sv_total_report).visibility = View.VISIBLE
                listener.activity.findViewById<LinearLayout>(R.id.ll_today_report).visibility = View.GONE
            }
            1 -> {
                listener.activity.findViewById<ScrollView>(R.id.sv_total_report).visibility = View.GONE
                listener.activity.findViewById<LinearLayout>(R.id.ll_today_report).visibility = View.VISIBLE
                // When the default and current game names match, the list uses the daily adapter
                // and the points column is shown. Any other game uses the vendor adapter and hides
                // that column. Each selection reassigns the adapter and gives it fresh results
                // from the activity.
                if (listener.activity.defaultGameName == listener.activity.gameName) {
                    listener.activity.findViewById<RecyclerView>(R.id.rv_today_report_list).adapter = listener.activity.todayAdapter
                    listener.activity.todayAdapter?.setNewData(listener.activity.getTodayResults())
                    listener.activity.findViewById<TextView>(R.id.tv_today_points).visibility = View.VISIBLE
                } else {
                    listener.activity.findViewById<RecyclerView>(R.id.rv_today_report_list).adapter = listener.activity.vendorAdapter
                    listener.activity.vendorAdapter?.setNewData(listener.activity.getVendorResults())
                    listener.activity.findViewById<TextView>(R.id.tv_today_points).visibility = View.GONE
                }
            }
        }
    }
}
