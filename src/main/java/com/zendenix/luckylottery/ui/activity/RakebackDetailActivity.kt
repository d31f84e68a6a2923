/*
 * Shows one rebate record, passed in through the intent, as a list of label/value rows. Each row
 * is a layout holding its own tv_left and tv_right, so every lookup first finds the row and then
 * searches inside it for the text view. onPreInflate fills the value side from the record and
 * colors the status and amount rows by status. initView writes the row labels and sets up the
 * title bar. The two methods touch different text views of the same rows.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.RakebackRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.common.utils.LocaleStrings

class RakebackDetailActivity : BaseTitleActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_rakeback
    }

    override fun onPreInflate() {
        super.onPreInflate()
        // The record arrives as a Serializable extra under this key, and the non-null cast throws
        // if the extra is missing or of another type.
        var model = intent.getSerializableExtra("extra_rakeback_detail_item") as RakebackRecordResponse.RakebackModel
        findViewById<View>(R.id.ll_platform).apply {
            findViewById<TextView>(R.id.tv_right).text = model.vendor_name
        }
        findViewById<View>(R.id.ll_raketime).apply {
            findViewById<TextView>(R.id.tv_right).text = model.raketime.toString()
        }
        findViewById<View>(R.id.ll_bets).apply {
            findViewById<TextView>(R.id.tv_right).text = model.bets.toString()
        }
        findViewById<View>(R.id.ll_rakepoint).apply {
            // The ratio is shown as it is with a percent sign appended, so a rakepoint of 5
            // displays as "5%".
            findViewById<TextView>(R.id.tv_right).text = "${model.rakepoint}%"
        }
        findViewById<View>(R.id.ll_rkmoney).apply {
            findViewById<TextView>(R.id.tv_right).text = MoneyUtils.formatAmount(model.rkmoney)
        }
        findViewById<View>(R.id.ll_insert_time).apply {
            findViewById<TextView>(R.id.tv_right).text = model.insert_time.toString()
        }
        // Status is compared as a string: "0" is unissued, "1" issued and "2" cancelled. Each case
        // also recolors the amount row, using color_ec553e for the amount only when the record is
        // issued. Any other status leaves the status value unset and both colors unchanged by this
        // method.
        if ("0" == model.status) {
            findViewById<View>(R.id.ll_status).apply {
                findViewById<TextView>(R.id.tv_right).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_unissued)
                findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_49659a))
            }
            findViewById<View>(R.id.ll_rkmoney).apply {
                findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_222222))
            }
        } else if ("1" == model.status) {
            findViewById<View>(R.id.ll_status).apply {
                findViewById<TextView>(R.id.tv_right).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_issued)
                findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_222222))
            }
            findViewById<View>(R.id.ll_rkmoney).apply {
                findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_ec553e))
            }
        } else if ("2" == model.status) {
            findViewById<View>(R.id.ll_status).apply {
                findViewById<TextView>(R.id.tv_right).text = LocaleStrings.getLocalizedString(R.string.bettingrecord_cancelled)
                findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_ec553e))
            }
            findViewById<View>(R.id.ll_rkmoney).apply {
                findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_222222))
            }
        }
    }

    /**
     * Nothing is loaded here, because all data comes from the intent extra read in onPreInflate.
     */
    override fun initData() {
    }

    override fun initView() {
        titleBar.setLeftVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.captitaldetail_rebate_detail))
        titleBar.setRightVisible(true)

        // These calls set labels only; the matching values are written by onPreInflate to the
        // tv_right of the same rows.
        findViewById<View>(R.id.ll_platform).apply {
            findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_platform)
        }
        findViewById<View>(R.id.ll_raketime).apply {
            findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_bet_date)
        }
        findViewById<View>(R.id.ll_bets).apply {
            findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_effective_bet)
        }
        findViewById<View>(R.id.ll_rakepoint).apply {
            findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_rebate_ratio)
        }
        findViewById<View>(R.id.ll_rkmoney).apply {
            findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_rebate_amount)
        }
        findViewById<View>(R.id.ll_insert_time).apply {
            findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.common_issue_time)
        }
        findViewById<View>(R.id.ll_status).apply {
            findViewById<TextView>(R.id.tv_left).text = LocaleStrings.getLocalizedString(R.string.lottery_additionalrecord_state)
        }
    }
}
