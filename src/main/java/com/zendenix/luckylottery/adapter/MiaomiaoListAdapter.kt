/*
 * Shows bet order result rows as two columns, with the list number on the left and the result on
 * the right.
 */
package com.zendenix.luckylottery.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.PostBetOrderResponse

class MiaomiaoListAdapter : BaseQuickAdapter<PostBetOrderResponse.Data, BaseViewHolder>(R.layout.item_miaomiao_list_dialog) {
    override fun convert(helper: BaseViewHolder, item: PostBetOrderResponse.Data) {
        // Both values are set as given, with no formatting.
        helper.setText(R.id.tv_miaomiao_item_left, item.miaomiaoListNum)
        helper.getView<TextView>(R.id.tv_miaomiao_item_right).text = item.miaomiaoListResult
    }
}
