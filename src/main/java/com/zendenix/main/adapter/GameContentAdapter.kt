/*
 * Renders each GameContentAdapterBean as a titled row whose AutoLineLayout is filled with one
 * icon-and-label tile per LotteryModel. bindItem clears the recycled layout, sets the title, then
 * builds fresh tiles with createItemView. Each tile's image carries the model and a marker in its
 * tags and sends clicks through ItemClickListener for the row's holder, so a click handler can
 * read the model back from the tapped view. Tile sizes are computed once per adapter from the
 * screen width.
 */
package com.zendenix.main.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendenix.common.utils.DensityUtils
import com.zendenix.common.adapter.BaseRecyclerAdapter
import com.zendenix.common.adapter.ItemViewHolder
import com.zendenix.common.image.ImageLoader2
import com.zendenix.common.utils.ScreenInfo
import com.zendenix.luckylottery.view.AutoLineLayout
import com.zendenix.luckylottery.model.LotteryModel
import com.zendenix.main.R
import com.zendenix.main.bean.GameContentAdapterBean

class GameContentAdapter constructor(context: Context) :
    BaseRecyclerAdapter<GameContentAdapterBean>(context) {
    override fun getItemRes(): Int {
        return R.layout.item_game_content
    }

    /**
     * Each tile gets a third of the screen width left after subtracting 100 dp. For example, a
     * 1080 px screen at 3x density gives (1080 - 300) / 3 = 260 px, and integer division drops any
     * remainder.
     */
    private val itemWidth = (ScreenInfo.getInstance()
            .width - DensityUtils.dpToPx(100)) / 3
    /**
     * This is a Double, so 260 * 0.57 = 148.2, which becomes 148 px when truncated by toInt below.
     */
    private val imageSize = itemWidth * 0.57
    private val textColor = Color.parseColor("#222222")

    fun createItemView(holder: ItemViewHolder, model: LotteryModel): LinearLayout {
        val ret = LinearLayout(getContext())
        ret.setOrientation(LinearLayout.VERTICAL)
        ret.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        ret.gravity = Gravity.CENTER_HORIZONTAL

        val iv = ImageView(getContext())
        // The tags mark this view as a content tile and attach its model, so the shared click
        // listener can tell which lottery was tapped.
        iv.setTag(R.id.content_item, "content_item")
        iv.setTag(R.id.content_item_model, model)
        iv.setOnClickListener(ItemClickListener(holder))
        iv.layoutParams =
            LinearLayout.LayoutParams(imageSize.toInt(), imageSize.toInt())
        ret.addView(iv)

        val tv = TextView(getContext())
        tv.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv.setTextColor(textColor)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        ret.addView(tv)


        // Without a name, the label falls back to cnname and only icon_url is tried for the image.
        // With a name, the image source falls back from icon_url to image to icon.
        if (model.name.isNullOrEmpty()) {
            tv.text = model.cnname
            ImageLoader2.loadUrl(getContext(), model.icon_url, iv)
        } else {
            ImageLoader2.loadUrl(getContext(), model.icon_url ?: model.image ?: model.icon, iv)
            tv.text = model.name
        }
        return ret
    }

    override fun bindItem(holder: ItemViewHolder, index: Int, item: GameContentAdapterBean) {
        var autoGameContent: AutoLineLayout =
            holder.itemView.findViewById<AutoLineLayout>(R.id.auto_game_content)
        // Row views are recycled, so tiles from the previous binding are removed first; otherwise
        // they would pile up.
        autoGameContent.removeAllViews()


        var tvGameContentTitle = holder.itemView.findViewById<TextView>(R.id.tv_game_content_title)
        tvGameContentTitle.text = item.title

        for (model in item.lotteryList) {
            autoGameContent.addView(createItemView(holder, model))
        }
    }
}
