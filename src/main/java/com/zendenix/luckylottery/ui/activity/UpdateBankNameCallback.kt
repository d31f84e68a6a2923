/*
 * Handles the reply to a user-info update request for the bank-card binding screen. On success, a
 * request flagged editBankName updates the cached user's real name. Transport failures and server
 * errors each show a toast.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Context
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.data.request.BaseRequest
import com.zendenix.luckylottery.data.request.UpdateUserInfoRequest
import com.zendenix.luckylottery.data.response.UpdateUserInfoResponse
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.api.ApiCallback
import retrofit2.Response
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.common.utils.LocaleStrings

class UpdateBankNameCallback(private val updateRequest: UpdateUserInfoRequest, context: Context, request: BaseRequest, s: String, private val activity: BindBankCardActivity) : ApiCallback<UpdateUserInfoResponse>(context, request, s) {

    override fun onSuccess(response: UpdateUserInfoResponse) {
        // Only requests flagged editBankName change local state; any other flag leaves the cached
        // user untouched.
        if (updateRequest.data.flag == "editBankName") {
            val userManager = UserManager.getInstance(activity.baseContext)
            val user = userManager.user
            // The name comes from the outgoing request, not the response, so the cached user holds
            // exactly what was sent.
            user.realname = updateRequest.data.sRealName
        }
    }


    override fun onError(e: Throwable) {
        // Transport failures get a generic localized network-error message.
        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error))
    }

    override fun onServerError(response: Response<UpdateUserInfoResponse>, code: Int, message: String) {
        // Server errors show the server's own message as is.
        ToastUtils2.show3(message)
    }
}
