/*
 * Handles the reply to a lottery-history request for the game screen, which is the activity passed
 * to the constructor. Every outcome dismisses the optional loading dialog and stops the refresh
 * indicator on the game_topbar view. On success, the first bonus code sets the top bar's issue
 * number and lottery configuration, depending on type and on activity.running. The two flags
 * choose whether the whole bonus-code list also goes to the top bar's history view, its history
 * data, or both. The context, base request and xclb values go to the ApiCallback super
 * constructor.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Context
import com.android.tu.loadingdialog.LoadingDailog
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.data.request.BaseRequest
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest
import com.zendenix.luckylottery.data.response.BaseResponse
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse
import com.zendenix.luckylottery.view.widget.GameTopBar
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class HistoryCallback : ApiCallback<GetLotteryHistoryResponse> {

    private var activity: OfficalGameActivity
    private var loadingDialog: LoadingDailog?
    private var type: Int
    /**
     * withHistory and withHistoryData are independent: either one, both or neither may be true.
     */
    private var withHistory: Boolean
    private var withHistoryData: Boolean

    constructor(
        activity: OfficalGameActivity,
        loadingDialog: LoadingDailog?,
        type: Int,
        withHistory: Boolean,
        withHistoryData: Boolean,
        requeust: GetLotteryHistoryRequest,
        mContext: Context,
        baseRequest: BaseRequest,
        xclb: String?) : super(mContext, baseRequest, xclb) {
        this.activity = activity
        this.loadingDialog = loadingDialog
        this.type = type
        this.withHistory = withHistory
        this.withHistoryData =withHistoryData
    }


    override fun onSuccess(response: GetLotteryHistoryResponse?) {
        showHistory(response)
    }

    /**
     * Public, so it can also be called without a network reply; the dialog and refresh indicator
     * are stopped before the data is checked, so they end even on a null or empty reply.
     */
    fun showHistory(response: GetLotteryHistoryResponse?) {
        activity.findViewById<GameTopBar>(R.id.game_topbar).stopRefreshing()
        loadingDialog?.let { it.dismiss() }
        if (response == null) {
            ToastUtils2.show3("未获取到数据 001")
            return
        }
        val data = response.data
        if (data.bonuscode.size > 0) {
            // Only the newest entry drives the top bar: with codes [A, B, C], A's issue, wei and
            // lhc_sx_wei are used, while B and C reach the bar only through the history calls
            // below.
            var bonuscode = data.bonuscode.get(0)
            // With type 1 the issue number is set only while the game is not running; if running
            // is true, setLotteryConfig is called again by the next block with the same values.
            if (type == 1) {
                if (!activity.running) {
                    activity.findViewById<GameTopBar>(R.id.game_topbar).setIssueNo(bonuscode.issue)
                }
                activity.findViewById<GameTopBar>(R.id.game_topbar).setLotteryConfig(activity.lottery?.lotterygroup, activity.lottery?.lotteryid, bonuscode.wei, bonuscode.lhc_sx_wei)
            }
            // While the game runs, the config is refreshed for any type, but the issue number is
            // left unchanged.
            if (activity.running) {
                activity.findViewById<GameTopBar>(R.id.game_topbar).setLotteryConfig(activity.lottery?.lotterygroup, activity.lottery?.lotteryid, bonuscode.wei, bonuscode.lhc_sx_wei)
            }
            if (withHistory) {
                activity.findViewById<GameTopBar>(R.id.game_topbar).showHistory(data.bonuscode)
            }
            if (withHistoryData) {
                activity.findViewById<GameTopBar>(R.id.game_topbar).setHistoryData(data.bonuscode)
            }
        } else {
            ToastUtils2.show3("未获取到数据 002")
        }
    }

    /**
     * Server errors and thrown failures only clean up the UI; no message is shown, unlike an empty
     * reply.
     */
    override fun onServerError(response: Response<GetLotteryHistoryResponse>, errorCode: Int, errorMsg: String) {
        loadingDialog?.dismiss()
        activity.findViewById<GameTopBar>(R.id.game_topbar).stopRefreshing()
    }

    override fun onError(t: Throwable) {
        loadingDialog?.dismiss()
        activity.findViewById<GameTopBar>(R.id.game_topbar).stopRefreshing()
    }
}
