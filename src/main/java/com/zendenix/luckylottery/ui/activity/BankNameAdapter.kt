/*
 * Binds each name string in the list to a row, setting its text, an icon picked from the text, and
 * a click target on the row root.
 */
package com.zendenix.luckylottery.ui.activity

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.luckylottery.R
import com.zendenix.common.utils.LocaleStrings

class BankNameAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_name, item)
        // GoPay entries get their own icon, empty entries none, all others the company deposit icon
        if (item.contains(LocaleStrings.getLocalizedString(R.string.common_gopay), ignoreCase = true)) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_gopay)
        } else if (TextUtils.isEmpty(item)) {
            helper.setImageResource(R.id.iv_icon, R.color.transparent)
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.czzx_gongsirukuan_icon)
        }
        // Registering the root view routes taps on it to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.cl_root)
    }
}
