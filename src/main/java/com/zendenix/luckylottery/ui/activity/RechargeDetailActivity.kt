/*
 * Shows the details of one recharge record. The record arrives serialized in the launching intent.
 * onPreInflate writes the record's values into each row and colors the status text, while initView
 * sets the title bar and the gray left-hand labels of the same five rows. Each row is a container
 * holding a tv_left label and a tv_right value, so every lookup goes through the row's id first.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.GetRechargeRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils

class RechargeDetailActivity : BaseTitleActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_detail
    }

    /**
     * Reads the record and fills every value on screen. It calls findViewById throughout and
     * assigns the results to non-null types, so the layout's views must already exist when this
     * runs.
     */
    override fun onPreInflate() {
        super.onPreInflate()
        // The extra_recharge_detail_item extra must hold a RechargeData; if it is missing or of
        // another type, the cast throws here.
        val data: GetRechargeRecordResponse.RechargeData =
            intent.getSerializableExtra("extra_recharge_detail_item") as GetRechargeRecordResponse.RechargeData
        val tvRealAmount: TextView = findViewById(R.id.tv_real_amount)
        // Only the real amount gets the ￥ prefix and MoneyUtils formatting; the apply amount
        // further down is shown as delivered.
        tvRealAmount.text = "￥" + MoneyUtils.formatAmount(data.real_amount)

        var tvStatus: TextView = findViewById(R.id.tv_status)
        tvStatus.text = data.statusDesc
        // The reject remark line is made visible for every status, so what it shows is whatever
        // reject_remark holds.
        val tvStatusReject: TextView = findViewById(R.id.tv_status_reject)
        tvStatusReject.visibility = View.VISIBLE
        tvStatusReject.text = data.reject_remark
        // status is compared as a string: "1", "2" and "3" each pick a text color, and any other
        // value keeps the layout's color. Each branch looks up tv_status again, which is the same
        // view as tvStatus.
        when (data.status) {
            "1" -> findViewById<TextView>(R.id.tv_status).setTextColor(
                resources.getColor(
                    R.color.color_49659a
                )
            )

            "3" -> findViewById<TextView>(R.id.tv_status).setTextColor(
                resources.getColor(
                    R.color.color_ec553e
                )
            )

            "2" -> findViewById<TextView>(R.id.tv_status).setTextColor(
                resources.getColor(
                    R.color.color_222222
                )
            )

            else -> {}
        }
        // income_type is an Int. 1 shows the captitaldetail_three string, while 2 and 3 both show
        // the transfer string. Any other value leaves the payment-method value as the layout has
        // it.
        when (data.income_type) {
            1 -> {
                val llIncomeType: View = findViewById(R.id.ll_income_type)
                val tvRight = llIncomeType.findViewById<TextView>(R.id.tv_right)
                tvRight.text = LocaleStrings.getLocalizedString(R.string.captitaldetail_three)
            }

            2 -> {
                val llIncomeType: View = findViewById(R.id.ll_income_type)
                val tvRight = llIncomeType.findViewById<TextView>(R.id.tv_right)
                tvRight.text = LocaleStrings.getLocalizedString(R.string.captitaldetail_transfer)
            }

            3 -> {
                val llIncomeType: View = findViewById(R.id.ll_income_type)
                val tvRight = llIncomeType.findViewById<TextView>(R.id.tv_right)
                tvRight.text = LocaleStrings.getLocalizedString(R.string.captitaldetail_transfer)
            }
        }
        val llAccountName: View = findViewById(R.id.ll_account_name)
        val tvRight = llAccountName.findViewById<TextView>(R.id.tv_right)
        tvRight.text = data.name

        val loApplyAmount: View = findViewById(R.id.ll_apply_amount)
        val tvRight2 = loApplyAmount.findViewById<TextView>(R.id.tv_right)
        tvRight2.text = data.apply_amount

        val llNotes: View = findViewById(R.id.ll_notes)
        val tvRight3 = llNotes.findViewById<TextView>(R.id.tv_right)
        tvRight3.text = data.notes

        val llApplyTime: View = findViewById(R.id.ll_apply_time)
        val tvRight4 = llApplyTime.findViewById<TextView>(R.id.tv_right)
        tvRight4.text = data.inserttime

        // Looks up the apply-time row a second time (the same view as llApplyTime) and hides its
        // v_line divider; the other rows keep theirs.
        val llTime: View = findViewById(R.id.ll_apply_time)
        val view = llTime.findViewById<View>(R.id.v_line)
        view.visibility = View.GONE
    }


    override fun initData() {

    }

    /**
     * Sets the fixed labels and their color_888888 color; the right-hand values come only from
     * onPreInflate.
     */
    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.captitaldetail_recharge_detail))
        titleBar.setLineVisible(true)
        val llIncomeType: View = findViewById(R.id.ll_income_type)
        val tvLeft = llIncomeType.findViewById<TextView>(R.id.tv_left)
        tvLeft.text = LocaleStrings.getLocalizedString(R.string.common_payment_method)
        findViewById<View>(R.id.ll_income_type).findViewById<TextView>(R.id.tv_left)
            .setTextColor(resources.getColor(R.color.color_888888))


        val llAccountName: View = findViewById(R.id.ll_account_name)
        val tvLeft2 = llAccountName.findViewById<TextView>(R.id.tv_left)
        tvLeft2.text = LocaleStrings.getLocalizedString(R.string.captitaldetail_account_type)
        findViewById<View>(R.id.ll_account_name).findViewById<TextView>(R.id.tv_left)
            .setTextColor(resources.getColor(R.color.color_888888))


        val llApplyAmount: View = findViewById(R.id.ll_apply_amount)
        val tvLeft3 = llApplyAmount.findViewById<TextView>(R.id.tv_left)
        tvLeft3.text = LocaleStrings.getLocalizedString(R.string.captitaldetail_apply_recharging)
        findViewById<View>(R.id.ll_apply_amount).findViewById<TextView>(R.id.tv_left)
            .setTextColor(resources.getColor(R.color.color_888888))

        val llNotes: View = findViewById(R.id.ll_notes)
        val tvLeft4 = llNotes.findViewById<TextView>(R.id.tv_left)
        tvLeft4.text = LocaleStrings.getLocalizedString(R.string.common_notes)
        findViewById<View>(R.id.ll_notes).findViewById<TextView>(R.id.tv_left).setTextColor(
            resources.getColor(
                R.color.color_888888
            )
        )

        val llApplyTime: View = findViewById(R.id.ll_apply_time)
        val tvLeft5 = llApplyTime.findViewById<TextView>(R.id.tv_left)
        tvLeft5.text = LocaleStrings.getLocalizedString(R.string.common_submit_time)
        findViewById<View>(R.id.ll_apply_time).findViewById<TextView>(R.id.tv_left)
            .setTextColor(
                resources.getColor(
                    R.color.color_888888
                )
            )
    }
}
