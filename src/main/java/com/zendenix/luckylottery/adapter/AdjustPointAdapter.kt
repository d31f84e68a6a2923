/*
 * Binds each AdjustPercentResponse.PointBean into a row of a layout the caller supplies, writing
 * only the bean's k value into the tv_adjust_percent_list text view.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.AdjustPercentResponse

class AdjustPointAdapter(layoutResId: Int) : BaseQuickAdapter<AdjustPercentResponse.PointBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: AdjustPercentResponse.PointBean) {
        helper.setText(R.id.tv_adjust_percent_list, item.k)
    }

}
