/*
 * Decides where a user is sent before a withdrawal, based on a query of the account's bank cards.
 * checkWithdraw starts the asynchronous query for non-tester users, and the callback updates two
 * flags held by this instance. routeUser reads those flags later. If either the real name or the
 * security password is marked missing, it opens NoSetMoneyPwdActivity; otherwise it opens
 * BindBankCardActivity. The flags start false and change only in the callbacks, so calling
 * routeUser before any response arrives leads to bank card binding.
 */
package com.zendenix.main.activity

import android.content.Context
import android.content.Intent
import com.zendenix.common.http.ApiCallback as CommonApiCallback
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.data.request.GetAccountBanksRequest
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse
import com.zendenix.luckylottery.betcalc.UserManager
import com.zendenix.luckylottery.ui.activity.BindBankCardActivity
import com.zendenix.luckylottery.ui.activity.NoSetMoneyPwdActivity
import retrofit2.Response

class WithdrawGuard {
    /**
     * Set true only on the server-error path, from locally stored user data; reset to false when
     * the query returns zero cards.
     */
    private var noRealName = false
    private var noSecurityPwd = false

    /**
     * 根据查询结果跳转，确保用户已实名且设置提款密码
     */
    fun routeUser(context: Context) {
        // During maintenance no screen is opened at all.
        if (CommonApiCallback.inMaintenance) return
        if (noRealName || noSecurityPwd) {
            context.startActivity(Intent(context, NoSetMoneyPwdActivity::class.java))
        } else {
            val bindIntent = Intent(context, BindBankCardActivity::class.java)
            // The "From" extra carries the simple class name, "WithdrawGuard".
            bindIntent.putExtra("From", WithdrawGuard::class.java.simpleName)
            context.startActivity(bindIntent)
        }
    }

    fun checkWithdraw( context: CashActivity){
        // Testers never start the query, so the flags keep whatever values they already had.
        if(!UserManager.getInstance(context).isTester) {
            loadBankCards(context)
        }
    }

    /**
     * 加载账户银行卡列表
     */
    private fun loadBankCards(activity: CashActivity) {
        val request = GetAccountBanksRequest()
        request.method = "account_banks"
        request.data.flag = "all"
        AppInitializer.setAppContext(activity)
        val callback = object : ApiCallback<GetAccountBanksResponse>(activity, request, request.data.flag, false) {
            override fun onSuccess(result: GetAccountBanksResponse?) {
                // When the total is zero, both flags are cleared and showAccounts is skipped; a
                // null result or null data falls through, and showAccounts then receives null.
                if (result != null && result.data != null && result.data.total == 0) {
                    noSecurityPwd = false
                    noRealName = false
                    return
                }

                val list = result?.data?.list
                activity.showAccounts(list)
            }


            // Network failures leave both flags unchanged.
            override fun onError(e: Throwable?) {
                // 网络错误不做处理
            }

            override fun onServerError(result: Response<GetAccountBanksResponse>?, errcode: Int, errmsg: String?) {
                //使用本地保存的标记进行准入判断
                noRealName = UserManager.getInstance(activity).user.realname.isNullOrEmpty()
                noSecurityPwd = !UserManager.getInstance(activity).user.securitypwd
            }


        }
        val apiClient = ApiManager.getInstance().createService(LotteryService::class.java, true, request, request.data.flag, callback)
        // If createService returns null, no request is sent and no callback ever fires.
        if (apiClient != null) {
            val queryAccountBanks = apiClient.queryAccountBanks(request)
            // enqueue runs asynchronously, so the flags change only after checkWithdraw has
            // returned.
            queryAccountBanks?.enqueue(callback)
        }
    }
}
