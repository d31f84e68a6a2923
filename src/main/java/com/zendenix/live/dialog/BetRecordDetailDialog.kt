/*
 * Shows one bet record's detail in a bottom dialog and lets the user cancel or share that bet.
 * Callers set projectId, and optionally profitPossible, before the fragment's activity is created,
 * because onActivityCreated immediately calls loadDetail, which reads them. loadDetail sends a
 * "history_playinfo" request through ApiManager and LotteryService; its ApiCallback fills the
 * layout's TextViews and uses the returned status to decide whether the cancel button shows.
 * Tapping that button opens a ConfirmDialog whose secondary click sends a "history_playcancel"
 * request for the same projectId, and the dialog is dismissed once that request succeeds.
 */
package com.zendenix.live.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.zendenix.common.dialog.BaseDialogFragment
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.live.R
import com.zendenix.luckylottery.R as LotteryR
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.BetRecordDetailRequest
import com.zendenix.luckylottery.data.request.CancelTaskRecordRequest
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.data.response.BetRecordDetailResponse
import com.zendenix.luckylottery.dialog.ConfirmDialog
import com.zendenix.luckylottery.listener.ClickListener
import com.zendenix.luckylottery.ui.activity.ShareBetActivity
import com.zendenix.luckylottery.util.ResourceUtil
import com.zendenix.luckylottery.util.ScreenUtils
import com.zendenix.common.views.GradientDrawableTextView
import com.zendenix.luckylottery.view.widget.TitleBar
import com.zendenix.luckylottery.app.AppInitializer
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class BetRecordDetailDialog: BaseDialogFragment() {

    /**
     * Sent as data.id in both the detail request and the cancel request, so it must be assigned
     * before onActivityCreated runs; the cancel path reads it again when the confirm button is
     * clicked.
     */
    var projectId: String = ""
    /**
     * Read only when the returned status is "0", where it picks the label for tv_possible_money:
     * the fixed literal when true, the localized possible-winning-amount string when false.
     */
    var profitPossible: Boolean = false
    /**
     * Substrings matched against the returned methodname; any match switches the win-amount text
     * from the single maxbouns value to a per-level prize list.
     */
    val betTypes = arrayOf("正肖", "二中特", "三中二","连肖", "连尾", "特两面", "两面正码", "色波正码")

    override fun canCancel(): Boolean {
        return true
    }

    override fun getLayoutResId() = R.layout.dialog_live_bet_detail

    /**
     * Sizes the window to full width and half the screen height, then anchors it to the bottom;
     * for example, a 1920 px tall screen gives a 960 px tall dialog.
     */
    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = ScreenUtils.getScreenHeight(context) / 2
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    /**
     * Sets up the title bar and enqueues the detail request; the views are filled later, on the
     * callback. If createService or queryBetRecordDetail returns null, the method returns silently
     * and the layout keeps its defaults.
     */
    fun loadDetail(){
        val titleBar = rootView.findViewById<TitleBar>(R.id.titleBar)
        titleBar.visibility = View.VISIBLE

        rootView.findViewById<TitleBar>(R.id.titleBar).setBackBtnVisible(true)
        rootView.findViewById<TitleBar>(R.id.titleBar).setTitleText(LocaleStrings.getLocalizedString(R.string.bettingrecord_order_detail))
        rootView.findViewById<TitleBar>(R.id.titleBar).setOnClickFinishBtnListener(View.OnClickListener {
            dismiss()
        })

        val request = BetRecordDetailRequest()
        request.method = "history_playinfo"
        request.data.id = projectId

        // Both request paths in this dialog set the app context before building the ApiCallback
        // and calling createService.
        AppInitializer.setAppContext(context)
        val callback = object : ApiCallback<BetRecordDetailResponse>(context, request, null) {
            override fun onSuccess(response: BetRecordDetailResponse?) {
                // Data may be null; the safe calls then produce the text "null" for each field,
                // and a null methodname shows as "null/".
                val data = response?.data
                rootView.findViewById<TextView>(R.id.tv_lottery_name).text = data?.cnname.toString()
                rootView.findViewById<TextView>(R.id.tv_issue).text = data?.issue.toString()
                rootView.findViewById<TextView>(R.id.tv_bet_time).text = data?.writetime.toString()
                rootView.findViewById<TextView>(R.id.tv_lottery_name).text = data?.cnname.toString()
                rootView.findViewById<TextView>(R.id.tv_betorder_no).text = data?.projectid.toString()
                rootView.findViewById<TextView>(R.id.tv_bet_type).text = data?.methodname +"/"
                rootView.findViewById<TextView>(R.id.tv_bet_code).text = data?.code.toString()
                rootView.findViewById<TextView>(R.id.tv_bet_amount).text = data?.totalprice.toString()
                // The bet multiple is followed by the localized betting_bei unit text; for
                // example, a multiple of 3 shows "3" plus that string.
                rootView.findViewById<TextView>(R.id.tv_bet_num).text = data?.multiple.toString()+LocaleStrings.getLocalizedString(R.string.betting_bei)
                rootView.findViewById<TextView>(R.id.tv_bet_nocode).text = data?.nocode.toString()
                rootView.findViewById<TextView>(R.id.tv_lottery_user_name).text = data?.username.toString()

                // Status "0" shows the cancel button and the possible prize, status "1" shows the
                // bonus in color_ff4a31, and any other status, including null data, shows it in
                // color_afafaf.
                if (data?.status == "0") {//状态为0时显示撤销订单按钮
                    if (profitPossible) {
                        rootView.findViewById<TextView>(R.id.tv_possible_money).text = "可能盈利金额"
                    } else {
                        rootView.findViewById<TextView>(R.id.tv_possible_money).text = LocaleStrings.getLocalizedString(R.string.common_possible_winning_amount)
                    }
                    rootView.findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).visibility = View.VISIBLE

                    //betTypes中的玩法按后台返回的奖级显示，其他玩法显示最高奖金
                    val list = data.prizelevel
                    val bonuses = StringBuilder()
                    var showLevelDesc = false
                    // The loop does not stop at the first match, but the flag only ever turns
                    // true, so the outcome is the same.
                    betTypes.forEach {
                        if (data.methodname.contains(it)) {
                            showLevelDesc = true
                        }
                    }
                    if (showLevelDesc) {
                        // Each prize level becomes one line of the form "leveldesc:prize"; for
                        // example, two levels "A" worth 10 and "B" worth 2 give "A:10\nB:2\n",
                        // trailing newline included.
                        list.forEach {
                            bonuses.append(it.leveldesc)
                            bonuses.append(":")
                            bonuses.append(it.prize)
                            bonuses.append("\n")
                        }
                    } else {
                        // When no betTypes entry matches, only the maximum bonus value is shown.
                        bonuses.append(data.maxbouns)
                    }
                    rootView.findViewById<TextView>(R.id.tv_win_amount).text = bonuses.toString()
                    rootView.findViewById<TextView>(R.id.tv_win_amount).setTextColor(ResourceUtil.getColor2(LotteryR.color.color_222222))
                } else if (data?.status == "1") {
                    rootView.findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.tv_win_amount).setTextColor(ResourceUtil.getColor2(LotteryR.color.color_ff4a31))
                    // Bonus and status text are combined; for example, bonus 50 with statusdesc
                    // "X" shows "50(X)".
                    rootView.findViewById<TextView>(R.id.tv_win_amount).text = data?.bonus.toString() + "(" + data?.statusdesc + ")"
                } else {
                    rootView.findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.tv_win_amount).setTextColor(ResourceUtil.getColor2(LotteryR.color.color_afafaf))
                    rootView.findViewById<TextView>(R.id.tv_win_amount).text = data?.bonus.toString() + "(" + data?.statusdesc + ")"
                }
                // The share action is attached only when shareable is "1". It passes the projectid
                // from the response, not the projectId field, to ShareBetActivity under the extra
                // "share_bet_project_id".
                if (data?.shareable == "1") {
                    rootView.findViewById<TitleBar>(R.id.titleBar).setRightText(LocaleStrings.getLocalizedString(R.string.lottery_bettingrecord_share))
                    rootView.findViewById<TitleBar>(R.id.titleBar).tvRight.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(context, ShareBetActivity::class.java)
                            intent.putExtra("share_bet_project_id", data.projectid)
                            startActivity(intent)
                        }

                    })
                }
            }

            // On a server error the cancel button is hidden, so cancelling is never offered
            // without a returned status; the server message is toasted only when it is non-null.
            override fun onServerError(response: Response<BetRecordDetailResponse>?, code: Int, msg: String?) {
                rootView.findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).visibility = View.GONE
                msg?.let { ToastUtils2.show3(it) }
            }

            // Network or parse failure: the cancel button is hidden and a generic network-error
            // toast is shown.
            override fun onError(throwable: Throwable?) {
                rootView.findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).visibility = View.GONE
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
            }

        }

        val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback) ?: return
        val call = service.queryBetRecordDetail(request) ?: return
        call.enqueue(callback)
    }

    /**
     * The detail request is enqueued before the cancel click handler is attached, so the handler
     * is in place before any response can change the button's visibility.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cancel button's visibility is decided only when the detail request returns, so until
        // then it keeps whatever the layout gives it.
        loadDetail()
        //撤销投注
        rootView.findViewById<GradientDrawableTextView>(R.id.tv_cancel_bet_order).setOnClickListener {
            val dialog = ConfirmDialog(context)
            dialog.contentText = LocaleStrings.getLocalizedString(R.string.bettingrecord_cancel_recovery)
            dialog.titleText = getString(R.string.bettingrecord_tip)
            dialog.leftText = LocaleStrings.getLocalizedString(R.string.cancel)
            dialog.rightText = LocaleStrings.getLocalizedString(R.string.confirm)
            dialog.setListener(object : ClickListener {
                // The primary click has no action here; only the secondary click sends the cancel
                // request.
                override fun onPrimaryClick(view: View?) {
                }

                override fun onSecondaryClick(view: View?) {
                    // Builds the cancel request from the projectId field as it stands at click
                    // time.
                    val request = CancelTaskRecordRequest()
                    request.method="history_playcancel"
                    request.data.id=projectId
                    val callback = object : ApiCallback<BaseResponse<Any>>(context, request, null) {
                        override fun onSuccess(response: BaseResponse<Any>?) {
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.bettingrecord_successful))
                            // The dialog closes only after a successful cancel. Server errors and
                            // failures leave it open.
                            dismiss()
                        }
                        // Server errors only toast the message when one is present; the detail
                        // dialog stays open with its current contents.
                        override fun onServerError(response: Response<BaseResponse<Any>>?, code: Int, msg: String?) {
                            msg?.let { ToastUtils2.show3(it) }
                        }
                        override fun onError(throwable: Throwable?) {
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
                        }

                    }
                    AppInitializer.setAppContext(context)
                    // If the service or the call cannot be created, the handler returns with no
                    // toast and the dialog stays open.
                    val service = ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback) ?: return
                    val call = service.cancelTaskRecordResult(request) ?: return
                    call.enqueue(callback)
                }

            })
            // The confirmation dialog is a separate dialog shown over this one; nothing is sent
            // until its secondary click.
            dialog.show()
        }
    }
}
