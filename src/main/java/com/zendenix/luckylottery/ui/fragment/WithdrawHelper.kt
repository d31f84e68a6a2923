/*
 * Starts a withdrawal. Tester accounts go straight to BankListActivity. Other users first query
 * the withdraw amount; success opens WithdrawActivity, and a 402 server code opens
 * BankListActivity. isRequesting blocks a second query while one is pending and is cleared in each
 * of the three callbacks. Every navigation is skipped while the maintenance flag is set.
 */
package com.zendenix.luckylottery.ui.fragment

import android.content.Context
import android.content.Intent

import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.data.request.GetWithdrawAmountRequest
import com.zendenix.luckylottery.data.response.GetWithdrawAmountResponse
import com.zendenix.luckylottery.ui.activity.BankListActivity
import com.zendenix.luckylottery.ui.activity.WithdrawActivity

import retrofit2.Response

class WithdrawHelper {

  /**
   * 是否有请求在进行中。
   */
  var isRequesting: Boolean = false

  fun withdraw(context: Context) {
    val userManager = UserManager.getInstance(context)
    // 检测是否是体验用户。
    if (userManager.isTester) {
      // 创建即将跳转的界面。如果在维护中，则不跳转。
      if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
        context.startActivity(Intent(context, BankListActivity::class.java))
      }
      // Testers return before the guard is set, so isRequesting is neither checked nor changed for
      // them.
      return
    }

    if (isRequesting) {
      return
    }
    // Set before the call is sent, so a repeated tap while the reply is pending returns above.
    isRequesting = true

    // 先取余额
    val request = GetWithdrawAmountRequest()
    request.method = "account_drawing"
    request.data.flag = "draw"

    val callback = object : ApiCallback<GetWithdrawAmountResponse>(context, request, request.data.flag) {
      override fun onSuccess(response: GetWithdrawAmountResponse?) {
        // The expression is false, which releases the guard before navigating.
        isRequesting = 1 == 0
        // 创建即将跳转的界面。如果在维护中，则不跳转。
        if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
          context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
      }

      override fun onError(e: Throwable?) {
        isRequesting = 1 == 0
      }

      override fun onServerError(data: Response<GetWithdrawAmountResponse>?, code: Int, msg: String?) {
        isRequesting = 1 == 0
        // A 402 reply sends the user to BankListActivity; any other server error shows the server
        // message in a toast.
        if (code == 402) {
          // 创建即将跳转的界面。如果在维护中，则不跳转。
          if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
            context.startActivity(Intent(context, BankListActivity::class.java))
          }
        } else {
          ToastUtils2.show3(msg)
        }
      }
    }

    val service = ApiManager.getInstance().createService(LotteryService::class.java,
        true, request, request.data.flag, callback)

    // The safe calls send nothing when no service is returned. Otherwise the call is queued and
    // one of the callbacks above runs later.
    service?.queryWithdrawAmount(request)?.enqueue(callback)
  }

}
