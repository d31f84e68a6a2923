/*
 * Shows the details of one account change record, passed in through the intent as a serializable
 * AccountChangeModel. Each label_* row is a layout holding a tv_left caption and a tv_right value.
 * initView fills the captions from localized strings, and onPreInflate fills the values. Which
 * rows are visible, and how the amount is signed and coloured, depend on comparing the record's
 * title and in_out_type with localized strings. A record therefore only takes a branch when its
 * text equals the string for the current locale.
 */
package com.zendenix.luckylottery.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.AccountChangeRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils

class AccountChangeDetailActivity : BaseTitleActivity() {
    override fun getLayoutId() = R.layout.activity_account_change_detail

    override fun onPreInflate() {
        super.onPreInflate()
        // The extra is cast without a check, so a missing extra or one of another type makes the
        // cast throw. After the cast, it is smart-cast to AccountChangeModel, so it and item are
        // the same record.
        intent.getSerializableExtra("extra_account_change_detail_item").let {
            val item = it as AccountChangeRecordResponse.AccountChangeModel
            findViewById<View>(R.id.label_time).findViewById<TextView>(R.id.tv_right).text = item.times.toString()
            findViewById<View>(R.id.label_money_packet).findViewById<TextView>(R.id.tv_right).text = item.moneyPacket.toString()
            // Event reward records hide the bet amount and lottery type rows. Any other title sets
            // both back to visible, so the result depends only on this record.
            if (item.title.equals(LocaleStrings.getLocalizedString(R.string.common_event_reward))) {
                findViewById<View>(R.id.label_bet_money).visibility = View.GONE
                findViewById<View>(R.id.label_name).visibility = View.GONE
            } else {
                findViewById<View>(R.id.label_bet_money).visibility = View.VISIBLE
                findViewById<View>(R.id.label_name).visibility = View.VISIBLE
            }
            findViewById<View>(R.id.label_title).findViewById<TextView>(R.id.tv_right).text = item.title
            // A null or empty cnname shows a dash placeholder instead of a blank value.
            if (TextUtils.isEmpty(item.cnname)) {
                findViewById<View>(R.id.label_name).findViewById<TextView>(R.id.tv_right).text = "--"
            } else {
                findViewById<View>(R.id.label_name).findViewById<TextView>(R.id.tv_right).text = item.cnname.toString()
            }
            // This check runs after the title branch, so it can hide the bet amount row even for
            // titles that are not event rewards. A record with a vendor_name, or with a
            // description that is exactly empty, never shows the row. The row's value is still
            // filled below while it is hidden.
            if (item.vendor_name != null || item.description == "") {
                findViewById<View>(R.id.label_bet_money).visibility = View.GONE
            }
            // The bet amount row formats the amount through MoneyUtils.formatAmount, while the
            // signed amount row below uses the raw value.
            findViewById<View>(R.id.label_bet_money).findViewById<TextView>(R.id.tv_right).text =
                MoneyUtils.formatAmount(it.amount)
            findViewById<View>(R.id.label_in_out_type).findViewById<TextView>(R.id.tv_right).text = it.in_out_type.toString()
            // Income gets a plus sign in color_ff4a31 and expenses a minus sign in color_4eba4e.
            // For example, an amount of 20 marked as income shows +20. Any other in_out_type
            // leaves the amount row's text and colour as the layout set them.
            if (it.in_out_type.equals(LocaleStrings.getLocalizedString(R.string.live_income))) {
                findViewById<View>(R.id.label_amount).findViewById<TextView>(R.id.tv_right).text = "+${it.amount}"
                findViewById<View>(R.id.label_amount).findViewById<TextView>(R.id.tv_right)
                    .setTextColor(resources.getColor(R.color.color_ff4a31))
            } else if (it.in_out_type.equals(LocaleStrings.getLocalizedString(R.string.common_expenses))) {
                findViewById<View>(R.id.label_amount).findViewById<TextView>(R.id.tv_right).text = "-${it.amount}"
                findViewById<View>(R.id.label_amount).findViewById<TextView>(R.id.tv_right)
                    .setTextColor(resources.getColor(R.color.color_4eba4e))
            }

            // The balance is coloured color_ff4a31 for every record, whichever way the money
            // moved.
            findViewById<View>(R.id.label_balance).findViewById<TextView>(R.id.tv_right)
                .setTextColor(resources.getColor(R.color.color_ff4a31))
            findViewById<View>(R.id.label_balance).findViewById<TextView>(R.id.tv_right).text = it.availablebalance
            findViewById<View>(R.id.label_desc).findViewById<TextView>(R.id.tv_right).text = it.description.toString()
        }
    }

    /**
     * Fills only the left-hand captions. onPreInflate writes the values into the tv_right views,
     * so the two methods never overwrite each other.
     */
    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.accountchange_history))
        titleBar.setRightVisible(true)
        findViewById<View>(R.id.label_time).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_time)
        findViewById<View>(R.id.label_money_packet).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_wallet)
        findViewById<View>(R.id.label_title).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_type)//类型
        findViewById<View>(R.id.label_bet_money).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_bet_amount)//下注金额
        findViewById<View>(R.id.label_name).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_lottery_type)
        findViewById<View>(R.id.label_in_out_type).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_income_expenses).toString()//收支
        findViewById<View>(R.id.label_amount).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_amount)
        findViewById<View>(R.id.label_balance).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.betting_balance)//余额
        findViewById<View>(R.id.label_desc).findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_remark)
    }

    override fun initData() {
    }
}
