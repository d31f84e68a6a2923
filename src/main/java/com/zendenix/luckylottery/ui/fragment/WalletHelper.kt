/*
 * Loads wallet details for a screen and writes the results straight into the views the caller
 * passes in. Each balance loader builds a request with method "account_banks", flag "balance" and
 * type "1". It wraps that request in an ApiCallback whose onSuccess updates a TextView, then
 * enqueues it through a LotteryService from ApiManager, so views change only after the
 * asynchronous reply arrives. VIP level strings choose an icon from Config.VIP_LEVEL_ARRAY, and
 * the vendor-game query decides whether a detail button is shown. The class keeps no fields, so
 * every call builds its own request and callback.
 */
package com.zendenix.luckylottery.ui.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.common.Config
import com.zendenix.common.interfaces.BalanceListener
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.GetBalanceRequest
import com.zendenix.luckylottery.data.request.GetVendorGameRequest
import com.zendenix.luckylottery.data.response.GetBalanceResponse
import com.zendenix.luckylottery.data.response.GetVendorGameResponse
import com.zendenix.luckylottery.util.MoneyUtils
import com.zendenix.luckylottery.util.ResourceUtil
import retrofit2.Response
import com.zendenix.luckylottery.betcalc.UserManager

/**
 * Holds no state, and each method receives the Context and the views it touches as arguments, so
 * calls are independent of one another.
 */
class WalletHelper {
    /**
     * Shows only the formatted amount with no label. It writes the view only on a non-null
     * response, so errors and server errors leave the previous text in place.
     */
    fun loadBalance(tv_balance:TextView,m_context: Context) {
        val getBalanceRequest = GetBalanceRequest()
        getBalanceRequest.method = "account_banks"
        // The same flag value is also given to the callback and to createService below, so all
        // three uses change together if this value is edited.
        getBalanceRequest.data.flag = "balance"
        getBalanceRequest.data.type = "1"
        val callback: ApiCallback<GetBalanceResponse> =
            object : ApiCallback<GetBalanceResponse>(
                m_context,
                getBalanceRequest,
                getBalanceRequest.data.flag,
                true,
                false,
                LocaleStrings.getLocalizedString(R.string.common_loading),
                ""
            ) { //true是要转圈圈
                override fun onSuccess(response: GetBalanceResponse?) { //维护余额显示
                    if (response != null) {
                        tv_balance.setText(
                            MoneyUtils.formatAmount(
                                response.data.money
                            )
                        )
                    }
                }

                override fun onError(t: Throwable) {

                }

                override fun onServerError(
                    response: Response<GetBalanceResponse>,
                    errorCode: Int,
                    errorMsg: String
                ) {

                }
            }
        // createService can return null, and then nothing is sent and no callback method runs,
        // which leaves the view untouched.
        val mService = ApiManager.getInstance()
            .createService(LotteryService::class.java, true, getBalanceRequest, getBalanceRequest.data.flag, callback)
        if(mService != null){
            val call = mService.queryBalance(getBalanceRequest)
            call?.enqueue(callback)
        }
    }

    /**
     * An empty level hides the icon. Otherwise the level text is parsed as an integer, and the
     * result of ResourceUtil.clampIndex with that integer and the array becomes the index into
     * Config.VIP_LEVEL_ARRAY. The m_context argument is not read here.
     */
    fun setVipLevelIcon(m_context: Context, level: String, view: ImageView) {
        if (level.length > 0) {
                view.setVisibility(View.VISIBLE)
            val levelIndex = level.toInt()
            val clamped = ResourceUtil.clampIndex(levelIndex, Config.VIP_LEVEL_ARRAY)
            view.setImageResource(Config.VIP_LEVEL_ARRAY[clamped])
        } else {
            view.setVisibility(View.GONE)
        }
    }

    /**
     * Requests games with type 4 and show_cp "0", and uses the reply only to decide whether
     * btn_detail is visible.
     */
    fun loadVendorGames(m_context: Context, btn_detail:View) {
        val getVendorGameRequest = GetVendorGameRequest()
        getVendorGameRequest.method = "default_getgames"
        getVendorGameRequest.data.type = 4
        getVendorGameRequest.data.show_cp = "0"
        val callback: ApiCallback<GetVendorGameResponse> =
            object : ApiCallback<GetVendorGameResponse>(
                m_context, getVendorGameRequest, null
            ) {
                override fun onSuccess(response: GetVendorGameResponse?) {
                    // Hides the button only when a response arrives with a non-null, empty data
                    // list. For example, size 0 gives GONE and size 3 gives VISIBLE, and a null
                    // response or null data also makes it VISIBLE.
                    if (response != null && response.data != null && response.data.size == 0) {
                        btn_detail.setVisibility(View.GONE)
                        return
                    }
                    btn_detail.setVisibility(View.VISIBLE)
                }

                override fun onError(t: Throwable?) {

                }

                override fun onServerError(
                    response: Response<GetVendorGameResponse>?,
                    errorCode: Int,
                    errorMsg: String?
                ) {

                }
            }
        // This call passes false and a null flag, where the balance loaders pass true and the
        // "balance" flag.
        val mService = ApiManager.getInstance()
            .createService(LotteryService::class.java, false, getVendorGameRequest, null, callback)
        if(mService != null){
            val call = mService.queryVendorGameDetail(getVendorGameRequest)
            call?.enqueue(callback)
        }
    }

    /**
     * Sends the same balance request as loadBalance, but prefixes the amount with the localized
     * personal_balance label.
     */
    fun loadBalanceText(tv_balance:TextView,m_context: Context) {
        val getBalanceRequest = GetBalanceRequest()
        getBalanceRequest.method = "account_banks"
        getBalanceRequest.data.flag = "balance"
        getBalanceRequest.data.type = "1"
        val callback: ApiCallback<GetBalanceResponse> =
            object : ApiCallback<GetBalanceResponse>(
                m_context,
                getBalanceRequest,
                getBalanceRequest.data.flag,
                true,
                false,
                LocaleStrings.getLocalizedString(R.string.common_loading),
                ""
            )  //true是要转圈圈
            {
                override fun onSuccess(response: GetBalanceResponse?) { //维护余额显示
                    if (response != null) {
                        tv_balance.setText(
                            LocaleStrings.getLocalizedString(R.string.personal_balance) + MoneyUtils.formatAmount(
                                response.data.money
                            )
                        )
                    }
                }

                override fun onError(t: Throwable) {

                }

                override fun onServerError(
                    response: Response<GetBalanceResponse>,
                    errorCode: Int,
                    errorMsg: String
                ) {

                }
            }
        val mService = ApiManager.getInstance()
            .createService(LotteryService::class.java, true, getBalanceRequest, getBalanceRequest.data.flag, callback)
        if(mService != null){
            val call = mService.queryBalance(getBalanceRequest)
            call?.enqueue(callback)
        }
    }

    /**
     * Fills the user name, the VIP icon and the balance in one pass, and tells the listener about
     * the benefit flag once the balance returns.
     */
    fun loadUserInfo(balanceInterface: BalanceListener,m_context: Context,tv_balance: TextView,lottery_name: TextView,loticket_level: ImageView) {
        val userManager = UserManager.getInstance(m_context)
        // If the manager, the user or the username is null, this shows an error toast and returns
        // before any view is changed or any request is sent.
        if (userManager == null || userManager.user == null || userManager.user.username == null) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_status_error))
            return
        }

        lottery_name.setText(LocaleStrings.getLocalizedString(R.string.personal_user_name) + ":" + userManager.user.username)
        // This repeats the setVipLevelIcon logic inline, but it also treats a null vip_level like
        // an empty one and hides the icon.
        val vip_level = UserManager.getInstance(m_context).user.vip_level
        if (vip_level != null && vip_level.length > 0) {
            loticket_level.setVisibility(View.VISIBLE)
            val levelIndex = vip_level.toInt()
            val clamped = ResourceUtil.clampIndex(levelIndex, Config.VIP_LEVEL_ARRAY)
            loticket_level.setImageResource(Config.VIP_LEVEL_ARRAY[clamped])
        } else {
            loticket_level.setVisibility(View.GONE)
        }
        val getBalanceRequest = GetBalanceRequest()
        getBalanceRequest.method = "account_banks"
        getBalanceRequest.data.flag = "balance"
        getBalanceRequest.data.type = "1"
        // This callback uses a shorter ApiCallback constructor than the other two balance loaders
        // and omits the false argument and the trailing empty string.
        val callback: ApiCallback<GetBalanceResponse> =
            object : ApiCallback<GetBalanceResponse>(
                m_context,
                getBalanceRequest,
                getBalanceRequest.data.flag,
                true,
                LocaleStrings.getLocalizedString(R.string.common_loading)
            ){ //true是要转圈圈
                override fun onSuccess(response: GetBalanceResponse?) { //维护余额显示
                    if (response != null) {
                        tv_balance.setText(LocaleStrings.getLocalizedString(R.string.personal_balance) + MoneyUtils.formatAmount(response.data.money))
                        // The balance view is made visible only here, so it stays in its earlier
                        // visibility state if the request fails.
                        tv_balance.setVisibility(View.VISIBLE)
                        // The listener is told about is_benefit only after a non-null success, so
                        // on errors or a null service it receives no call at all.
                        balanceInterface.onChanged(response.data.is_benefit)
                    }
                }

                override fun onError(t: Throwable) {

                }

                override fun onServerError(
                    response: Response<GetBalanceResponse>,
                    errorCode: Int,
                    errorMsg: String
                ) {

                }
            }
        val mService = ApiManager.getInstance()
            .createService(LotteryService::class.java, true, getBalanceRequest, getBalanceRequest.data.flag, callback)
        if(mService != null){
            val call = mService.queryBalance(getBalanceRequest)
            call?.enqueue(callback)
        }
    }

}
