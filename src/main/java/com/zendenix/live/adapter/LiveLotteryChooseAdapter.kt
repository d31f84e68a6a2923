/*
 * Shows one lottery per row of item_live_choose_bet: the icon_url image goes into the cover view,
 * cnname goes into the name text, and taps are routed through ItemClickListener.
 */
package com.zendenix.live.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.common.adapter.BaseRecyclerAdapter
import com.zendenix.common.adapter.ItemViewHolder
import com.zendenix.common.image.ImageLoader2
import com.zendenix.live.R
import com.zendenix.live.bean.LiveLotteryBean

class LiveLotteryChooseAdapter(mContext: Context) : BaseRecyclerAdapter<LiveLotteryBean>(mContext)  {
    override fun getItemRes(): Int {
        return R.layout.item_live_choose_bet
    }

    override fun bindItem(holder: ItemViewHolder, position: Int, data: LiveLotteryBean) {
        ImageLoader2.loadUrl(getContext(), data.icon_url, holder.itemView.findViewById<ImageView>(R.id.iv_live_lottery_cover))
        holder.itemView.findViewById<TextView>(R.id.tv_live_lottery_name).text = data.cnname
        // The listener is set again on each bind, so a recycled row gets one built for this
        // holder.
        holder.itemView.setOnClickListener(ItemClickListener(holder))
    }
}
