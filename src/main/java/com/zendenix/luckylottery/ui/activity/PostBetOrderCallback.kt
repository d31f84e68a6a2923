/*
 * Handles the result of posting a bet order for GameBetOrderActivity, writing straight into that
 * activity's views and fields. Every outcome clears the activity's submitting flag two seconds
 * later by posting to the balance view, so the flag stays set for that time after the reply. On
 * success it updates the balance, then either opens a follow-up game screen or shows the order
 * result dialog. On a server error it opens the recharge dialog for an insufficient-balance
 * message and otherwise toasts the message.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.common.http.ApiCallback as CommonApiCallback
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.data.request.BaseRequest
import com.zendenix.luckylottery.data.request.PostBetOrderRequest
import com.zendenix.luckylottery.data.response.PostBetOrderResponse
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.SpUtils
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class PostBetOrderCallback(private val activity: GameBetOrderActivity, private val postRequest: PostBetOrderRequest, private val isOffical: Boolean,
                           context: Context, request: BaseRequest, tag: String)
    : ApiCallback<PostBetOrderResponse>(context, request, tag) {


    override fun onSuccess(responseBody: PostBetOrderResponse) {
        with(activity) {
            findViewById<TextView>(R.id.tv_balance).postDelayed(object : Runnable {
                override fun run() {
                    submitting = false
                }
            }, 2000)
            balance = responseBody.data.money.toDouble()
            findViewById<TextView>(R.id.tv_balance).text = LocaleStrings.getLocalizedString(R.string.betting_balance) + " " + MoneyUtils.formatAmount(responseBody.data.money)
            if (miaoMiao) {
                //不刷新页面,直接跳转到游戏页面
                SpUtils.getSp(this).putString("key_bet_order", gson.toJson(postRequest))
                SpUtils.getSp(this).putString("key_bet_order_response", gson.toJson(responseBody))

                // isOffical picks the official game screen; otherwise the trust game screen opens.
                val intent = if (isOffical) {
                    Intent(this@PostBetOrderCallback.activity, OfficalGameActivity::class.java)
                } else {
                    Intent(this@PostBetOrderCallback.activity, TrustGameActivity::class.java)
                }
                val etContinuousCount = findViewById<EditText>(R.id.et_game_num)
                // The continuous-count text and the win-stop selection are read from the order
                // page now and passed as extras.
                intent.putExtra("game_continuous_time", etContinuousCount.text.toString())
                val ivWinStop = findViewById<ImageView>(R.id.iv_game_win_stop_check)
                intent.putExtra("game_win_stop", ivWinStop.isSelected)
                // No screen opens while the shared maintenance flag is set, though the data above
                // is already saved.
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) startActivity(intent)
            } else showOrderResultDialog(responseBody)
        }
    }

    override fun onError(t: Throwable) {
        activity.findViewById<TextView>(R.id.tv_balance).postDelayed(object : Runnable {
            override fun run() {
                activity.submitting = false
            }
        }, 2000)
    }

    override fun onServerError(response: Response<PostBetOrderResponse>, errorCode: Int, errorMsg: String) {
        activity.findViewById<TextView>(R.id.tv_balance).postDelayed(object : Runnable {
            override fun run() {
                activity.submitting = false
            }
        }, 2000)

        // Insufficient balance is detected by a substring match against the localized message, so
        // this depends on the server text containing that string.
        if (errorMsg.contains(LocaleStrings.getLocalizedString(R.string.lottery_betting_insufficient))) {
            activity.showRechargeDialog()
        } else {
            ToastUtils2.show3(errorMsg)
        }
    }
}
