/*
 * Shows the details of one transfer record as six label/value rows. The record arrives as a
 * serializable intent extra. onPreInflate fills each row's right-hand text from the record and
 * colors the status value. initView sets the title bar and the localized left-hand labels. Both
 * methods reach a row's TextViews through that row's container id, so each row layout must contain
 * tv_left and tv_right.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.TransferRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils

class TransferRecordActivity : BaseTitleActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_record
    }

    override fun onPreInflate( ) {
        super.onPreInflate()

        // The extra must be present and of this type, or the cast throws and the screen cannot
        // open. The rows must already be in the view hierarchy here, because each findViewById
        // result is used without a null check.
        val item = intent.getSerializableExtra("extra_transfer_detail_item") as TransferRecordResponse.TransferRecordModel
        findViewById<View>(R.id.ll_order_no).findViewById<TextView>(R.id.tv_right).text = ("${item.transfer_order_number}")
        // A string template turns a null field into the text "null". Only the amount and balance
        // rows go through MoneyUtils.formatAmount.
        findViewById<View>(R.id.ll_time).findViewById<TextView>(R.id.tv_right).text = ("${item.insert_time}")
        findViewById<View>(R.id.ll_type).findViewById<TextView>(R.id.tv_right).text = ("${item.transfer_type}")
        findViewById<View>(R.id.ll_amount).findViewById<TextView>(R.id.tv_right).text = ("${MoneyUtils.formatAmount( item.amount)}")
        findViewById<View>(R.id.ll_balance).findViewById<TextView>(R.id.tv_right).text = ("${MoneyUtils.formatAmount( item.availablebalance)}")
        findViewById<View>(R.id.ll_status).findViewById<TextView>(R.id.tv_right).text = ("${item.status}")
        // Status is matched by exact text against the strings that LocaleStrings returns. A status
        // in another language or spelling matches none of the three branches and keeps the
        // layout's default text color. For example, a status equal to the common_success string
        // gets color_38b541.
        if (item.status.equals(LocaleStrings.getLocalizedString(  R.string.common_success))){
            findViewById<View>(R.id.ll_status).findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_38b541))
        }else if (item.status.equals(LocaleStrings.getLocalizedString(  R.string.common_fail))){
            findViewById<View>(R.id.ll_status).findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_ff4a31))
        }else if (item.status.equals(LocaleStrings.getLocalizedString(  R.string.withdrawal_pending))){
            findViewById<View>(R.id.ll_status).findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_222222))
        }
    }
    override fun initView() {

        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(  R.string.captitaldetail_transger_detail))
        titleBar.setRightVisible(true)
        findViewById<View>(R.id.ll_order_no).findViewById<TextView>(R.id.tv_left).text = (LocaleStrings.getLocalizedString(  R.string.common_order))
        findViewById<View>(R.id.ll_time).findViewById<TextView>(R.id.tv_left).text = (LocaleStrings.getLocalizedString(  R.string.common_transfer_time))
        findViewById<View>(R.id.ll_type).findViewById<TextView>(R.id.tv_left).text = (LocaleStrings.getLocalizedString(  R.string.common_transfer_type))
        findViewById<View>(R.id.ll_amount).findViewById<TextView>(R.id.tv_left).text = (LocaleStrings.getLocalizedString(  R.string.recharge_transfer_amount))
        findViewById<View>(R.id.ll_balance).findViewById<TextView>(R.id.tv_left).text = (LocaleStrings.getLocalizedString(  R.string.transfer_main_balance))
        findViewById<View>(R.id.ll_status).findViewById<TextView>(R.id.tv_left).text = (LocaleStrings.getLocalizedString(  R.string.lottery_additionalrecord_state))
    }

    override fun initData() {
    }
}
