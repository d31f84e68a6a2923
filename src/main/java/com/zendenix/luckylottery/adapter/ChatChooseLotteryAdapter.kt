/*
 * Binds each ChatChooseLotteryResponse group to a row with a header label and an AutoLineLayout of
 * tappable lottery chips, one TextView per lottery_info entry. convert rebuilds the chips on every
 * bind through createLotteryView. Each chip's click listener flips its entry's have flag and
 * reports the change to updateSelection. selectedIds is the shared state: for each bound position
 * it collects the lotteryid values whose have is "1", and it is filled both at bind time and on
 * taps.
 */
package com.zendenix.luckylottery.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.view.AutoLineLayout
import java.util.HashMap
import java.util.HashSet

class ChatChooseLotteryAdapter :
    BaseQuickAdapter<ChatChooseLotteryResponse, BaseViewHolder>(R.layout.item_chat_choose_lottery) {

    //文本颜色
    val textColor: Int = Color.parseColor("#222222")

    private val margin = DensityUtil.dp(3f)
    private val padding = DensityUtil.dp(5f)
    private val iconSize = DensityUtil.dp(15f)
    private val itemHeight = DensityUtil.dp(30f)
    private val checkSize= DensityUtil.dp(70f)
    /**
     * Keyed by the layout position the row had when it was bound; each set holds the lotteryid
     * values currently selected in that row.
     */
    val selectedIds = HashMap<Int, HashSet<String>>()

    /**
     * The listener captures adapterPosition and item, so a later tap updates that data object and
     * the set for the captured position, not the row's current position.
     */
    fun createLotteryView(
        context: Context, groupIndex: Int, adapterPosition: Int,
        item: ChatChooseLotteryResponse.LotteryInfoBean
    ): TextView {
        val lotteryView = TextView(context)
        lotteryView.background = ContextCompat.getDrawable(context, R.drawable.select_group_lottery_white)
        lotteryView.setTextColor(textColor)

        // convert passes the chip's index within lottery_info here, for example 0, 1 and 2 for
        // three entries.
        lotteryView.tag = groupIndex
        lotteryView.gravity = Gravity.CENTER_VERTICAL
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight)
        lotteryView.layoutParams = layoutParams
        lotteryView.setPadding(padding, 0, padding, 0)

        lotteryView.setOnClickListener {
            // Only "1" counts as selected; any other value, "0" included, makes a tap select the
            // chip.
            if (item.have == "1") {
                item.have = "0"
                lotteryView.isSelected = false
                lotteryView.setTextColor(textColor)
                updateSelection(adapterPosition, item.lotteryid, false)
            } else {
                item.have = "1"
                lotteryView.setTextColor(Color.WHITE)
                lotteryView.isSelected = true
                updateSelection(adapterPosition, item.lotteryid, true)
            }
        }
        return lotteryView
    }

    /**
     * Creates the set for a position on first use, even for a removal, so updateSelection(2, "15",
     * false) on an empty map leaves {2=[]}.
     */
    fun updateSelection(adapterPosition: Int, id: String, selected: Boolean) {
        val hashSet = selectedIds.get(adapterPosition) ?: HashSet<String>().also {
            selectedIds.put(adapterPosition, it)
        }
        if (selected) {
            hashSet.add(id)
        } else {
            hashSet.remove(id)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatChooseLotteryResponse) {
        //彩种列表
        helper.setText(R.id.tv_item_all_lottery, item.stname)
        val tvItemAllLottery = helper.getView<TextView>(R.id.tv_item_all_lottery)
        tvItemAllLottery.text = item.stname
        // itemStatus 0 draws the header unselected in dark text; any other value draws it selected
        // in white.
        if (item.itemStatus == 0) {
            tvItemAllLottery.isSelected = false
            tvItemAllLottery.setTextColor(textColor)
        } else {
            tvItemAllLottery.isSelected = true
            tvItemAllLottery.setTextColor(Color.WHITE)
        }
        val autoLineLayout = helper.getView<AutoLineLayout>(R.id.auto_item_lottery)
        // The holder is recycled, so earlier chips must be cleared or they would pile up alongside
        // the new ones.
        autoLineLayout.removeAllViews()
        var position = 0
        //彩种明细
        item.lottery_info.forEach { lotteryInfo ->
            val subView = createLotteryView(
                helper.itemView.context, position++, helper.layoutPosition, lotteryInfo
            ).also {
                it.text = lotteryInfo.cnname
            }
            if (item.itemStatus == 0) {
                //彩种按钮当前是否选中
                subView.isSelected = lotteryInfo.have == "1"
                //如果彩种按钮选中,添加到已选中集合
                if (subView.isSelected) {
                    // Binding the same row again re-adds the same ids, which the HashSet ignores.
                    updateSelection(helper.layoutPosition, lotteryInfo.lotteryid, true)
                    subView.setTextColor(Color.WHITE)
                } else {
                    subView.setTextColor(textColor)
                }
            } else {
                // A header with nonzero itemStatus shows every chip selected but leaves have and
                // selectedIds untouched.
                subView.isSelected = true
                subView.setTextColor(Color.WHITE)
            }
            autoLineLayout.addView(subView)
        }
        //彩种列表点击事件
        helper.addOnClickListener(R.id.tv_item_all_lottery)

    }
}
