/*
 * Handles the balance request for a LotteryBetDialog: a successful response that carries money
 * writes that balance into the dialog and then refreshes its money text. When refresh is false,
 * the update is skipped once the dialog reports itself destroyed. When refresh is true, it runs
 * without that check. A null response or a missing money value does nothing, and failures only
 * show a toast.
 */
package com.zendenix.luckylottery.dialog

import android.content.Context
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.data.request.BaseRequest
import com.zendenix.luckylottery.data.response.GetBalanceResponse
import com.zendenix.luckylottery.util.MoneyUtils
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2

class BalanceCallback(
    private val outer: LotteryBetDialog,
    private val refresh: Boolean,
    context: Context?,
    baseRequest: BaseRequest?,
    requestTag: String
) :
    ApiCallback<GetBalanceResponse>(context, baseRequest, requestTag) {
    override fun onSuccess(response: GetBalanceResponse?) {
        if (response == null) {
            return
        }
        if (!refresh) {
            if (outer.isDestroyed()) {
                return
            }
            val money = response.data?.money ?: return
            outer.setBalanceText(money)
            outer.updateMoneyText()
        } else {
            val money = response.data?.money ?: return
            outer.setBalanceText(money)
            outer.updateMoneyText()
        }
    }

    override fun onServerError(response: Response<GetBalanceResponse>, code: Int, errorMsg: String) {
        ToastUtils2.show3(errorMsg)
    }

    override fun onError(t: Throwable) {
        // Transport failures show a fixed localized message instead of the throwable's text.
        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
    }
}
