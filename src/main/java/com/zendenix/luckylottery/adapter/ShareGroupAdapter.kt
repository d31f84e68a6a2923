/*
 * Shows groups to share to as rows with a rounded avatar, a name and a checkbox, and records which
 * rows the user has ticked. The selection is held in two sets on the adapter. Row positions
 * restore each checkbox when a row is rebound, and group ids are the values a caller reads back.
 * The checked-change listener keeps both sets in step and undoes any tick beyond five.
 */
package com.zendenix.luckylottery.adapter

import android.support.v7.widget.AppCompatCheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.ShareBetResponse
import com.zendenix.luckylottery.util.DensityUtil
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.common.utils.ToastUtils2

/**
 * 分享群组的适配器
 */
class ShareGroupAdapter: BaseQuickAdapter
<ShareBetResponse, BaseViewHolder>(R.layout.item_share_bet) {

    // Adapter positions of ticked rows, read in convert to restore a recycled checkbox's state.
    val selectedPositions: HashSet<Int> = HashSet<Int>()
    // groupid values of ticked rows, added and removed together with selectedPositions.
    val selectedGroupIds: HashSet<String> = HashSet<String>()

    override fun convert(helper: BaseViewHolder, item: ShareBetResponse) {
        helper.apply {
            Glide.with(itemView)
                .load(ResourceUtil.completeUrl(item.avatar))
                .apply(requestOptions)
                .into(getView<ImageView>(R.id.iv_share_group_avatar))
            setText(R.id.tv_share_group_member_contentr, item.name)
            getView<AppCompatCheckBox>(R.id.cb_share_group_select).apply {
                // The old listener is cleared first, so setting isChecked on a recycled view
                // cannot fire it and change the sets for another item.
                setOnCheckedChangeListener(null)
                isChecked = selectedPositions.contains(helper.adapterPosition)
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if(isChecked) {
                        selectedPositions.add(helper.adapterPosition)
                        selectedGroupIds.add(item.groupid)
                        // at most 5 groups may be selected
                        if(selectedPositions.size > 5) {
                            ToastUtils2.show3("最多分享到5个群聊")
                            // A sixth tick is undone by removing both entries and unchecking the
                            // box. Unchecking fires this listener again through the else branch,
                            // which removes the same entries a second time with no further change.
                            selectedPositions.remove(helper.adapterPosition)
                            selectedGroupIds.remove(item.groupid)
                            buttonView.isChecked = false
                        }
                    }else {
                        selectedPositions.remove(helper.adapterPosition)
                        selectedGroupIds.remove(item.groupid)
                    }
                }
            }
        }
    }

    // Every row shares this option, which rounds the avatar corners by 3dp converted to pixels.
    private val requestOptions: RequestOptions =
        RequestOptions.bitmapTransform(RoundedCorners(DensityUtil.dip2px(3f)))
}
