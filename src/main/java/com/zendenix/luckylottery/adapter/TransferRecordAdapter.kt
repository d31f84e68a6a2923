/*
 * Fills each transfer-record row from a fixed item layout. It builds a "source > destination"
 * label from type_in_out and the vendor name, shows the formatted amount and the raw status text,
 * and colours the status by comparing it with localized strings. The built label is also written
 * back into the model.
 */
package com.zendenix.luckylottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.TransferRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils

/**
 * @package com.zendenix.luckylottery.adapter
 * 功能： 转账记录列表 Adapter
 */
class TransferRecordAdapter(list: List<TransferRecordResponse.TransferRecordModel>) : BaseQuickAdapter<TransferRecordResponse.TransferRecordModel, BaseViewHolder>(R.layout.layout_transfer_record_list_item, list) {

    override fun convert(helper: BaseViewHolder, item: TransferRecordResponse.TransferRecordModel) {
        // Both names stay empty when type_in_out is neither "0" nor "1", so the label then reads "
        // > ".
        var name_out_transfer = ""
        var name_in_transfer = ""
        // 转入还是转出的文案
        if ("0"== item.type_in_out) {
            // With "0" the main account is the source and the vendor the destination; the "1"
            // branch swaps them.
            name_out_transfer = mContext.getString(R.string.withdrawal_main_account)
            name_in_transfer = item.vendor_name
        } else if ("1" == item.type_in_out) {
            name_out_transfer = item.vendor_name
            name_in_transfer = mContext.getString(R.string.withdrawal_main_account)
        }
        helper.setText(R.id.tv_transfer_type, "$name_out_transfer > $name_in_transfer")
        // The model only holds this label once its row has been bound at least once.
        item.transfer_type = "$name_out_transfer > $name_in_transfer"
        // The amount passes through MoneyUtils.formatAmount and is shown in its string form.
        helper.setText(R.id.tv_transfer_amount, MoneyUtils.formatAmount(item.amount).toString())
        helper.setText(R.id.tv_transfer_status, item.status.toString())
        val itemView = helper.itemView
        // The status colour comes from matching the status text exactly against the localized
        // success, fail and pending strings; any other status keeps whatever text colour the view
        // already has.
        val context = itemView.context
        // 设置状态小字
        if (LocaleStrings.getLocalizedString(R.string.common_setting_success).equals(item.status)) {
            // 成功
            helper.setTextColor(R.id.tv_transfer_status, context.resources.getColor(R.color.color_222222))
        } else if (LocaleStrings.getLocalizedString(R.string.common_fail).equals(item.status)) {
            // 失败
            helper.setTextColor(R.id.tv_transfer_status, context.resources.getColor(R.color.color_ff4a31))
        } else if (item.status == LocaleStrings.getLocalizedString(R.string.withdrawal_pending)) {
            // 待处理
            helper.setTextColor(R.id.tv_transfer_status, context.resources.getColor(R.color.color_2176d5))
        }
    }

}
