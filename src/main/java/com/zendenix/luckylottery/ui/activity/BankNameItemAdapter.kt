/*
 * Fills each list row with a name string and an icon chosen from that string, and makes the row
 * root clickable through the adapter's child-click callback.
 */
package com.zendenix.luckylottery.ui.activity

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.common.utils.LocaleStrings

class BankNameItemAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_name, item)
        // The GoPay check runs first, so a name containing the localized GoPay text in any letter
        // case gets that icon.
        if (item.contains(LocaleStrings.getLocalizedString(R.string.common_gopay), ignoreCase = true)) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_gopay)
        } else if (TextUtils.isEmpty(item)) {
            helper.setImageResource(R.id.iv_icon, R.color.transparent)
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.czzx_gongsirukuan_icon)
        }
        helper.addOnClickListener(R.id.cl_root)
    }
}
