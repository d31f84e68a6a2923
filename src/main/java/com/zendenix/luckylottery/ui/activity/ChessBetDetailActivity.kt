/*
 * Shows the details of one chess bet record passed in through the launching intent, filling
 * read-only text views from it. The record is read once in initView, and initData does nothing.
 * Profit is shown with a sign and colour chosen by its numeric value, and the optional category,
 * free-play and account fields are filled only when present.
 */
package com.zendenix.luckylottery.ui.activity

import android.text.TextUtils
import android.view.View
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.response.ChessBetRecordResponse
import kotlinx.android.synthetic.main.activity_chess_bet_detail.*

class ChessBetDetailActivity : BaseTitleActivity() {
    override fun getLayoutId() = R.layout.activity_chess_bet_detail

    override fun initData() {
    }

    override fun initView() {
        // The extra must hold a ChessBetRecordResponse.Results; if it is absent or of another
        // type, the cast throws and the screen fails to open.
        val detailItem = intent.getSerializableExtra("extra_chess_bet_detail_item") as ChessBetRecordResponse.Results
        titleBar.run {
            setVisibility(View.VISIBLE)
            setTitleText(LocaleStrings.getLocalizedString(R.string.bettingrecord_order_detail))
            setLineVisible(true)
        }
        tv_no.text = detailItem.game_period
        tv_time.text = detailItem.start_time
        tv_name.text = detailItem.game_name
        tv_amount.text = detailItem.bets
        tv_real_amount.text = detailItem.realbets
        // Profit is a string parsed as a number for this check. For example, "12.5" and "0" show
        // as "+12.5" and "+0" in color_ff4a31, while "-3" shows unchanged in color_4eba4e.
        if (detailItem.profit.toFloat() >= 0) {
            tv_profit.text = "+${detailItem.profit}"
            tv_profit.setTextColor(resources.getColor(R.color.color_ff4a31))
        } else {
            tv_profit.text = detailItem.profit
            tv_profit.setTextColor(resources.getColor(R.color.color_4eba4e))
        }
        tv_start_time.text = detailItem.start_time
        tv_end_time.text = detailItem.end_time
        // The category name is shown only when it is non-empty and differs from the fixed
        // default-category literal; otherwise tv_game_name keeps its layout text.
        if (!TextUtils.isEmpty(detailItem.cname) && detailItem.cname != "默认分类") {
            tv_game_name.text = detailItem.cname
        }
        if (detailItem.freeplay == "2") {
            tv_game_type.text = "免费游戏"
        } else {
            tv_game_type.text = ""
        }
        // When details is null, the three account views keep their layout text.
        detailItem.details?.let {
            tv_account_base.text = it.account_base
            tv_account_bonus.text = it.account_bonus
            tv_cus_account_bonus.text = it.cus_account_bonus
        }
    }
}
