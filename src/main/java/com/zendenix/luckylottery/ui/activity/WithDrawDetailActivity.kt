/*
 * Shows one withdrawal record passed in the starting Intent. initView gives each row's left-hand
 * label a localized caption and a grey color. onPreInflate fills the matching right-hand values,
 * the status text and its color, an optional remark and the real amount. Each row (bank, card tail
 * number, applied amount, admin fee, service charge, submit time) is a container holding tv_left
 * and tv_right. Rows are looked up through findCachedView, which memoizes findViewById results in
 * a lazily created map keyed by view id.
 */
package com.zendenix.luckylottery.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.GetWithDrawRecordResponse
import com.zendenix.luckylottery.util.MoneyUtils

class WithDrawDetailActivity : BaseTitleActivity(){

    /**
     * Created by findCachedView on its first call. It maps a view id to the view found and can
     * hold null entries for ids that have no view.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_with_draw_detail
    }

    override fun initData() {
    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText( LocaleStrings.getLocalizedString(R.string.captitaldetail_withdraw_detail))
        titleBar.setRightVisible(true)
        // The row is found by its container id and tv_left is found inside it, so the same tv_left
        // id resolves to a different view in each row. The !! throws if the row is absent.
        findCachedView(R.id.ll_bank)!!.findViewById<TextView>(R.id.tv_left).setText(
            LocaleStrings.getLocalizedString(R.string.captitaldetail_bank))
        findCachedView(R.id.ll_bank)!!.findViewById<TextView>(R.id.tv_left).setTextColor(resources.getColor(R.color.color_999999))

        findCachedView(R.id.ll_bank_after_no)!!.findViewById<TextView>(R.id.tv_left).setText(
            LocaleStrings.getLocalizedString(R.string.common_bank_last_num))
        findCachedView(R.id.ll_bank_after_no)!!.findViewById<TextView>(R.id.tv_left).setTextColor(resources.getColor(R.color.color_999999))

        findCachedView(R.id.ll_apply_amount)!!.findViewById<TextView>(R.id.tv_left).setText(
            LocaleStrings.getLocalizedString(R.string.captitaldetail_apply_withdrawal))
        findCachedView(R.id.ll_apply_amount)!!.findViewById<TextView>(R.id.tv_left).setTextColor(resources.getColor(R.color.color_999999))

        findCachedView(R.id.ll_admin_fee)!!.findViewById<TextView>(R.id.tv_left).setText(
            LocaleStrings.getLocalizedString(R.string.withdrawal_fee))
        findCachedView(R.id.ll_admin_fee)!!.findViewById<TextView>(R.id.tv_left).setTextColor(resources.getColor(R.color.color_999999))

        findCachedView(R.id.ll_charge)!!.findViewById<TextView>(R.id.tv_left).setText(
            LocaleStrings.getLocalizedString(R.string.common_service_charge))
        findCachedView(R.id.ll_charge)!!.findViewById<TextView>(R.id.tv_left).setTextColor(resources.getColor(R.color.color_999999))

        findCachedView(R.id.ll_apply_time)!!.findViewById<TextView>(R.id.tv_left).setText(
            LocaleStrings.getLocalizedString(R.string.common_submit_time))
        findCachedView(R.id.ll_apply_time)!!.findViewById<TextView>(R.id.tv_left).setTextColor(resources.getColor(R.color.color_999999))
    }

    override fun onPreInflate() {
        super.onPreInflate()
        // The extra must be present and hold a GetWithDrawRecordResponse.Results. If it is
        // missing, the non-null cast throws, so the caller must put this key before starting the
        // activity.
        val record = intent.getSerializableExtra("extra_withdraw_detail_item") as GetWithDrawRecordResponse.Results
        (this@WithDrawDetailActivity.findCachedView(R.id.tv_status) as TextView).setText(record.statusDesc.toString())
        // When user_remark is null or empty, the remark view keeps its layout text. Otherwise it
        // shows the remark in parentheses, e.g. "(late)".
        if (!TextUtils.isEmpty(record.user_remark))
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_remark) as TextView).setText("(" + record.user_remark + ")")
        // If a field is null, Kotlin's toString yields the text "null", and the view shows that
        // text.
        this@WithDrawDetailActivity.findCachedView(R.id.ll_bank)!!.findViewById<TextView>(R.id.tv_right).setText(record.bankname.toString())
        this@WithDrawDetailActivity.findCachedView(R.id.ll_bank_after_no)!!.findViewById<TextView>(R.id.tv_right).setText(record.cardno.toString())
        // apply_amount, admin_fee and charge are shown raw through toString. Only real_amount
        // below goes through MoneyUtils.formatAmount.
        this@WithDrawDetailActivity.findCachedView(R.id.ll_apply_amount)!!.findViewById<TextView>(R.id.tv_right).setText(record.apply_amount.toString())
        this@WithDrawDetailActivity.findCachedView(R.id.ll_admin_fee)!!.findViewById<TextView>(R.id.tv_right).setText(record.admin_fee.toString())
        this@WithDrawDetailActivity.findCachedView(R.id.ll_charge)!!.findViewById<TextView>(R.id.tv_right).setText(record.charge.toString())
        this@WithDrawDetailActivity.findCachedView(R.id.ll_apply_time)!!.findViewById<TextView>(R.id.tv_right).setText(record.applytime.toString())
        // Status codes are compared as strings with the constant first, so a null status matches
        // no branch. "0" and "3" show ￥0.00, while "1" and "2" show the formatted real_amount. "1"
        // and "3" share one color. Any other code leaves the status color and the real-amount text
        // as the layout defines them.
        if ("0" == record.status) {
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_status) as TextView).setTextColor(resources.getColor(R.color.color_49659a))
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_real_amount) as TextView).setText("￥0.00")
        } else if ("1" == record.status) {
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_status) as TextView).setTextColor(resources.getColor(R.color.color_ff4a31))
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_real_amount) as TextView).setText("￥" + MoneyUtils.formatAmount(record.real_amount))
        } else if ("2" == record.status) {
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_status) as TextView).setTextColor(resources.getColor(R.color.color_2f2f2f))
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_real_amount) as TextView).setText("￥" + MoneyUtils.formatAmount(record.real_amount))
        } else if ("3" == record.status) {
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_status) as TextView).setTextColor(resources.getColor(R.color.color_ff4a31))
            (this@WithDrawDetailActivity.findCachedView(R.id.tv_real_amount) as TextView).setText("￥0.00")
        }
    }

    // 按 id 缓存已查找到的 View
    fun findCachedView(id : Int) : View? {
        // The map is built on the first lookup, so the field stays null until then.
        if (viewCache == null)
            viewCache = HashMap()
        var view = viewCache!![id]
        // A cached null looks the same as a missing key. An id with no view is therefore searched
        // again on every call, even though the null is stored.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        // Null here makes the callers' !! or cast throw.
        return view
    }
}
