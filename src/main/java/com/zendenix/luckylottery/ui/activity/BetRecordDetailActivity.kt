/*
 * Shows one bet record: it fetches the record by id with the "history_playinfo" request, fills the
 * detail text views from the response, and lets the user cancel the bet or open a share screen.
 * initView sets the static labels. initData reads the record id from the launching Intent and
 * wires the cancel button. That button's confirm dialog sends "history_playcancel" and closes the
 * screen on success. The response status decides how the win amount is shown and whether the
 * cancel button appears. Both requests send the id held in betRecordId, so it has to be set before
 * either request is built.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.BetRecordDetailRequest
import com.zendenix.luckylottery.data.request.CancelTaskRecordRequest
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.data.response.BetRecordDetailResponse
import com.zendenix.luckylottery.dialog.ConfirmDialog
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.common.views.GradientDrawableTextView
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.http.ApiCallback

class BetRecordDetailActivity : BaseTitleActivity() {


    /**
     * Empty until initData copies the Intent extra "extra_bet_record_id" into it; both the detail
     * request and the cancel request send this value as data.id.
     */
    var betRecordId: String = ""//投注记录id
    override fun getLayoutId(): Int {
        return R.layout.activity_bet_record_detail
    }

    override fun onPreInflate() {
        super.onPreInflate()
        //获取投注记录详情信息
        val request = BetRecordDetailRequest()
        // The method string names the server action; the cancel request uses "history_playcancel"
        // instead.
        request.method = "history_playinfo"
        request.data.id = betRecordId

        // The same callback object is handed to createService and to enqueue, so one instance sees
        // both service creation and the call's result.
        val callback = object :
            com.zendenix.luckylottery.api.ApiCallback<BetRecordDetailResponse>(
                baseContext,
                request,
                null
            ) {
            // On failure the fields keep whatever initView put there and an error message is
            // shown.
            override fun onError(e: Throwable) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

            override fun onSuccess(response: BetRecordDetailResponse?) {
                // If the response or its data is null, every text view below receives null, and
                // the string templates render the missing value as the word "null".
                val betRecordDetail = response?.data
                //平台信息
                findViewById<TextView>(R.id.tv_lottery_name).text = betRecordDetail?.cnname
                findViewById<TextView>(R.id.tv_issue).text = betRecordDetail?.issue
                findViewById<TextView>(R.id.tv_bet_time).text = betRecordDetail?.writetime
                //购彩信息
                findViewById<TextView>(R.id.tv_lottery_name).text = betRecordDetail?.cnname
                findViewById<TextView>(R.id.tv_betorder_no).text = betRecordDetail?.projectid
                // The play name gets a trailing slash, so a methodname of "abc" displays as
                // "abc/".
                findViewById<TextView>(R.id.tv_bet_type).text =
                    "${betRecordDetail?.methodname}/"
                findViewById<TextView>(R.id.tv_bet_code).text = betRecordDetail?.code
                findViewById<TextView>(R.id.tv_bet_amount).text = betRecordDetail?.totalprice
                // The multiple is followed by the localized betting_bei text; a multiple of "2"
                // shows as "2" plus that text.
                findViewById<TextView>(R.id.tv_bet_num).text =
                    "${betRecordDetail?.multiple}${LocaleStrings.getLocalizedString(R.string.betting_bei)}"
                findViewById<TextView>(R.id.tv_bet_nocode).text = betRecordDetail?.nocode
                findViewById<TextView>(R.id.tv_lottery_user_name).text = betRecordDetail?.username
                // Status "0" shows the cancel button and the possible winnings. Status "1" shows
                // the bonus in red. Every other value, including null, hides the button and shows
                // the bonus in grey.
                when (betRecordDetail?.status) {
                    "0" -> {
                        // The fixed Chinese text is used when possibleProfit is true; otherwise
                        // the label comes from common_possible_winning_amount.
                        findViewById<TextView>(R.id.tv_possible_money).text =
                            if(possibleProfit)"可能盈利金额"
                            else LocaleStrings.getLocalizedString(R.string.common_possible_winning_amount)//可能盈利金额
                        findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).visibility =
                            View.VISIBLE
                        //是否是包含多级玩法
                        val bouns = betRecordDetail!!.prizelevel
                        val sb1 = java.lang.StringBuilder()
                        var isContainThemeType: Boolean = false
                        // Matching is by substring, so any themeResId entry found anywhere inside
                        // methodname selects the per-level listing; the loop keeps scanning after
                        // a hit, which does not change the result.
                        for (thetype in themeResId) {
                            if (betRecordDetail.methodname.contains(thetype)) {
                                isContainThemeType = true
                            }
                        }
                        if (isContainThemeType) {
                            // Each prize level adds one line of the form leveldesc:prize. Two
                            // levels A paying 10 and B paying 5 give "A:10\nB:5\n", including the
                            // trailing newline.
                            for (bounsinfo in bouns) {
                                sb1.append(bounsinfo.leveldesc)
                                sb1.append(":")
                                sb1.append(bounsinfo.prize)
                                sb1.append("\n")
                            }
                        } else {
                            // Play types with no theme match show only the single maxbouns value.
                            sb1.append(betRecordDetail.maxbouns)
                        }
                        findViewById<TextView>(R.id.tv_win_amount).text = sb1.toString()
                        // The color is set here because the other two branches give the same view
                        // red or grey.
                        findViewById<TextView>(R.id.tv_win_amount).setTextColor(ResourceUtil.getColor2(R.color.color_222222))
                    }
                    "1" -> {
                        findViewById<TextView>(R.id.tv_cancel_bet_order).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_win_amount).apply {
                            setTextColor(ResourceUtil.getColor2(R.color.color_ff4a31))
                            // A bonus of "100" with statusdesc "X" displays as "100(X)".
                            text = "${betRecordDetail?.bonus}(${betRecordDetail?.statusdesc})"
                        }
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_cancel_bet_order).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_win_amount).apply {
                            setTextColor(ResourceUtil.getColor2(R.color.color_afafaf))
                            text = "${betRecordDetail?.bonus}(${betRecordDetail?.statusdesc})"
                        }
                    }
                }
                // The share action is added to the title bar only when shareable is exactly "1";
                // any other value, or null, leaves the title bar unchanged.
                if (betRecordDetail?.shareable == "1") {
                    titleBar.setRightText(LocaleStrings.getLocalizedString(R.string.lottery_bettingrecord_share))
                    titleBar.tvRight.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            //分享方案

                            if (ApiCallback.inMaintenance) {
                                return
                            }

                            var intent = Intent(
                                this@BetRecordDetailActivity,
                                ShareBetActivity::class.java
                            )
                            // ShareBetActivity receives the record's projectid under the key
                            // "share_bet_project_id"; if the data had no projectid, the extra is
                            // null.
                            intent.putExtra(
                                "share_bet_project_id",
                                betRecordDetail?.projectid
                            )
                            startActivity(intent)
                        }
                    })

                }

            }

            override fun onServerError(
                response: retrofit2.Response<BetRecordDetailResponse>?,
                code: Int,
                message: String?
            ) {
                // Shows whatever message the server error carried, which may be null.
                ToastUtils2.show3(message)
            }

        }
        // createService can return null, and the safe call then skips the request entirely; a null
        // Call from queryBetRecordDetail is skipped the same way.
        ApiManager.getInstance().createService(
            LotteryService::class.java,
            false,
            request,
            null,
            callback
        )?.apply {
            queryBetRecordDetail(request)?.enqueue(callback)
        }

    }

    override fun initData() {
        // The id is read here, and the detail request built in onPreInflate sends whatever
        // betRecordId holds at the time that request is created.
        betRecordId = intent.getStringExtra("extra_bet_record_id")
        //取消投注
        findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // A new dialog is built on every tap of the cancel button.
                val dialog = ConfirmDialog(this@BetRecordDetailActivity)
                dialog.setContentText(LocaleStrings.getLocalizedString(R.string.bettingrecord_cancel_recovery))
                dialog.setTitleText(getString(R.string.bettingrecord_tip))
                dialog.setLeftText(LocaleStrings.getLocalizedString(R.string.cancel))
                dialog.setRightText(LocaleStrings.getLocalizedString(R.string.confirm))
                dialog.setListener(object : ClickListener {
                    // This handler sends nothing; only onSecondaryClick issues the cancel request.
                    override fun onPrimaryClick(view: View?) {

                    }

                    override fun onSecondaryClick(view: View?) {
                        //取消投注
                        val request = CancelTaskRecordRequest()
                        request.method = "history_playcancel"
                        // betRecordId is read when the user confirms, not when the listener is
                        // created.
                        request.data.id = betRecordId
                        val callback = object :
                            com.zendenix.luckylottery.api.ApiCallback<BaseResponse<Any>>(this@BetRecordDetailActivity, request, null) {
                            // On a cancel failure an error message is shown and the screen
                            // stays open.
                            override fun onError(e: Throwable) {
                                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                            }

                            override fun onSuccess(response: BaseResponse<Any>?) {
                                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.bettingrecord_successful))
                                // After the success toast, finish closes this screen, so the
                                // canceled record's details stay on screen no longer.
                                finish()
                            }

                            override fun onServerError(
                                response: retrofit2.Response<BaseResponse<Any>>?,
                                code: Int,
                                message: String?
                            ) {
                                // On a server error the screen stays open and the server's message
                                // is shown.
                                ToastUtils2.show3(message)
                            }
                        }
                        ApiManager.getInstance().createService(
                            LotteryService::class.java,
                            false,
                            request,
                            null,
                            callback
                        )?.apply {
                            // As with the detail query, a null service or a null Call means no
                            // cancel request is sent.
                            cancelTaskRecordResult(request)?.enqueue(callback)
                        }

                    }
                })
                dialog.show()
            }
        })
    }

    override fun initView() {
        // The title bar starts visible with a back button; the share text is added to it only
        // later, from the detail callback.
        titleBar.visibility = View.VISIBLE
        titleBar.setBackBtnVisible(true)
        titleBar.setTitleText(LocaleStrings.getLocalizedString(R.string.bettingrecord_order_detail))
        findViewById<TextView>(R.id.tv_game_user).text =
            LocaleStrings.getLocalizedString(R.string.common_game_users)
        findViewById<TextView>(R.id.tv_lottery_name).text =
            LocaleStrings.getLocalizedString(R.string.common_lottery_name1)
        findViewById<TextView>(R.id.tv_bet_no).text =
            LocaleStrings.getLocalizedString(R.string.common_period1)
        findViewById<TextView>(R.id.tv_bet_time_text).text =
            LocaleStrings.getLocalizedString(R.string.common_bet_time)
        findViewById<TextView>(R.id.tv_bet_type_text).text =
            LocaleStrings.getLocalizedString(R.string.common_bet_type)
        findViewById<TextView>(R.id.tv_bet_money_text).text =
            LocaleStrings.getLocalizedString(R.string.common_bet_amount)
        findViewById<TextView>(R.id.tv_bet_num_text).text =
            LocaleStrings.getLocalizedString(R.string.common_bet_multiple)
        // This label is the default for every status; only the status "0" branch replaces it with
        // the possible-winnings text.
        findViewById<TextView>(R.id.tv_possible_money).text =
            LocaleStrings.getLocalizedString(R.string.common_win_amount)
        findViewById<TextView>(R.id.tv_open_num_text).text =
            LocaleStrings.getLocalizedString(R.string.common_draw_num)
    }


    // Play types whose winnings are listed per prize level
    val themeResId: Array<String> = arrayOf(
        "正肖",
        "二中特",
        "三中二",
        "连肖",
        "连尾",
        "特两面",
        "两面正码",
        "色波正码"
    )

    /**
     * Defaults to false; it is read only in the status "0" branch to choose between the fixed
     * label and the localized one.
     */
    var possibleProfit:Boolean = false
}
