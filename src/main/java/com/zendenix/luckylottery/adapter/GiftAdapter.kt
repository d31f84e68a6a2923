/*
 * Feeds a plain adapter-backed list from the recharge gift list, with one inflated row per gift
 * showing its amount, name and validity days.
 */
package com.zendenix.luckylottery.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.model.RechargeGift

class GiftAdapter(private val context: Context, private val rechargeGiftList: MutableList<RechargeGift>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return rechargeGiftList.size
    }

    override fun getItem(position: Int): Any {
        // This returns the position itself, not the gift, so callers that need the gift must index
        // the list.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on every call and the recycled view is never reused, hence the
        // suppressed lint warning.
        val vi = LayoutInflater.from(context).inflate(R.layout.gift_layout, parent, false)
        val tvAmount: TextView = vi.findViewById(R.id.tv_gift_amount)
        val tvName: TextView = vi.findViewById(R.id.tv_gift_name)
        val tvDay: TextView = vi.findViewById(R.id.tv_gift_day)

        tvAmount.text = rechargeGiftList[position].amount+context.getString(R.string.live_give_1)
        tvName.text = rechargeGiftList[position].name
        // The text is built by plain concatenation, e.g. day "7" gives the validity label, then 7,
        // then the day word, with no spaces added.
        tvDay.text = context.getString(R.string.recharge_validity_date)+rechargeGiftList[position].day+context.getString(R.string.home_day)
        return vi
    }

}
