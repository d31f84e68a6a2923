/*
 * Shows a fee explanation screen. initView sets the title bar and fills tv_calculator_rule with a
 * formula built from a localized label, fixed text and the "betschargerate" extra. getView caches
 * view lookups by id so repeated calls avoid findViewById.
 */
package com.zendenix.luckylottery.ui.activity

import android.view.View
import android.widget.TextView

import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R

class PreferentialRuleActivity : BaseTitleActivity() {
    private var viewCache: HashMap<Int, View>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_preferential_rule
    }

    override fun initData() {

    }

    override fun initView() {
        titleBar.setBackBtnVisible(true)
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText("扣费说明")
        val betschargerate = intent.getStringExtra("betschargerate")

        val betsrate = intent.getStringExtra("betsrate")

        val tv_calculator_rule = getView(R.id.tv_calculator_rule) as TextView
        // The rate is inserted as given, followed by " %": a rate of "2" ends the text with "x2
        // %".
        tv_calculator_rule.text = LocaleStrings.getLocalizedString(R.string.withdrawal_fee)+"=存款金额×行政费率\n当前行政费=存款金额x"+betschargerate+" %"

    }
    /**
     * Creates the map on first use. A cached view is returned directly. On a miss, findViewById
     * runs and its result is stored, and a stored null is looked up again on the next call.
     */
    private fun getView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
