/*
 * Logs the current user into the lottery service, refreshing the stored sign first when needed.
 * checkLogin reads the "expire" preference as epoch milliseconds. If that value is missing, empty
 * or past, it calls refreshToken; otherwise it calls defaultLogin. refreshToken posts uid and
 * token, stores the returned sign and expire, then calls defaultLogin. defaultLogin sends the
 * stored sign and expire to the lottery API and marks the user logged in on success. The "sign"
 * and "expire" preferences are the state the two steps share.
 */
package com.zendenix.main.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.LotteryLoginRequest;
import com.zendenix.luckylottery.data.response.LoginResponse;

import retrofit2.Response;

/**
 * 类名：LoginHelper
 * 功能：登录帮助类
 *
 */

public class LoginHelper {
    private static void refreshToken(final Context context){

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void handleResult(int errorCode, String errorMsg, String[] result) {
                // On an error or empty result nothing is stored and defaultLogin is never reached.
                if (errorCode != 0 || result == null || result.length == 0) {
                    return;
                }
                JSONObject res = JSON.parseObject(result[0]);
                String sign = res.getString("sign");
                String expire = res.getString("expire");
                SharedPrefsHelper.getInstance().putString("sign", sign);
                // Appending "000" turns the seconds string into milliseconds, e.g. "1234567890"
                // becomes "1234567890000", which checkLogin compares with currentTimeMillis.
                SharedPrefsHelper.getInstance().putString("expire", expire+"000");
                defaultLogin(context);
            }
        };

        PostRequest<JsonBean> request = ApiRequestBuilder.getInstance().post("User.refreshToken"
                ,"User.refreshToken",false,apiCallback);
        // If the builder returns no request, neither the refresh nor the login happens.
        if(request == null) return;
        request.params("uid",UserManager.getInstance().getUid()).params("token",UserManager.getInstance().getToken())
                .execute(apiCallback);
    }

    public static void checkLogin(final Context context){

        // A non-numeric stored value makes Long.valueOf throw NumberFormatException.
        if(SharedPrefsHelper.getInstance().getString("expire") == null || TextUtils.isEmpty(SharedPrefsHelper.getInstance().getString("expire"))
                || System.currentTimeMillis()>Long.valueOf(SharedPrefsHelper.getInstance().getString("expire"))){
            refreshToken(context);
        }else {
            defaultLogin(context);
        }

    }
    public static void defaultLogin(final Context context){
        LotteryLoginRequest loginRequest = new LotteryLoginRequest();
        loginRequest.setMethod("default_login");
        loginRequest.data.setId(UserManager.getInstance().getUid());
        loginRequest.data.setSign(SharedPrefsHelper.getInstance().getString("sign"));
        // Taking the first ten characters recovers the seconds value from the stored millisecond
        // string. It needs "expire" to be non-null and at least ten characters long, otherwise
        // substring throws.
        loginRequest.data.setExpire(SharedPrefsHelper.getInstance().getString("expire").substring(0,10));

        com.zendenix.luckylottery.api.ApiCallback<LoginResponse> apiCallback = new com.zendenix.luckylottery.api.ApiCallback<LoginResponse>(context, loginRequest, null) {
            @Override
            public void onSuccess(LoginResponse res) {

                    // Only this success path sets the logged-in flag; kefu is replaced only when
                    // the response holds a non-empty value, so an older value otherwise stays.
                    UserManager.getInstance().setLoggedIn(true);
                    if (!TextUtils.isEmpty(res.data.kefu)) {
                        UserManager.kefu = res.data.kefu;
                    }

            }

            // Failures are ignored, so the logged-in flag keeps its previous value.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onServerError(Response<LoginResponse> originResponse, int errorCode, String errorMessage) {

            }
        };

        LotteryService lotteryService = ApiManager.getInstance().createService(LotteryService.class, false, loginRequest, null, apiCallback);
        // A null service means no login request is sent.
        if (lotteryService == null) return;

        lotteryService.loginLottery(loginRequest)
                .enqueue(apiCallback);
    }
}
