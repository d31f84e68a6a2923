/*
 * Refreshes the session token, writes the returned sign and expiry to shared preferences, then
 * uses those stored values for a silent lottery login. The refresh callback is the only caller of
 * loginSilently, and it calls it only after both writes, because the login reads sign and expire
 * back from preferences instead of receiving them. A successful login saves the returned user data
 * and may replace the shared customer-service value. Login failures are ignored.
 */
package com.zendenix.luckylottery.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.LotteryLoginRequest;
import com.zendenix.luckylottery.data.response.LoginResponse;

import retrofit2.Response;

public class LoginHelper {
    public static void refreshToken(Context context) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void handleResult(int code, String message, String[] data) {
                // Only the first data element is read as JSON; a failed or empty answer stores
                // nothing.
                if (code != 0 || data == null || data.length == 0) {
                    return;
                }
                // Only the first array element is parsed; the "sign" and "expire" fields are read
                // from it.
                JSONObject jsonObject = JSON.parseObject(data[0]);
                String token = jsonObject.getString("sign");
                String expire = jsonObject.getString("expire");

                SharedPrefsHelper.getInstance().putString("sign", token);
                // Three zeros are appended, so 1234567890 is stored as 1234567890000;
                // loginSilently cuts it back to the first 10 characters.
                SharedPrefsHelper.getInstance().putString("expire", expire + "000");

                // 自动登录
                com.zendenix.luckylottery.util.LoginHelper.loginSilently(context);
            }
        };
        // The uid and token are attached and the call is sent only when the builder returns a
        // request.
        Request request = ApiRequestBuilder.getInstance().post("User.refreshToken", "User.refreshToken", false, callback);
        if (request != null) {
            ((PostRequest) ((PostRequest) request
                    .params("uid", UserManager.getInstance().getUid()))
                    .params("token", UserManager.getInstance().getToken()))
                    .execute(callback);
        }
    }

    private static void loginSilently(Context context) {
        LotteryLoginRequest request = new LotteryLoginRequest();
        request.setMethod("default_login");
        request.data.setId(UserManager.getInstance().getUid());
        request.data.setSign(SharedPrefsHelper.getInstance().getString("sign"));
        // Requires a stored value of at least 10 characters, or substring throws; after the
        // refresh above it has 13.
        String expire = SharedPrefsHelper.getInstance().getString("expire").substring(0, 10);
        request.data.setExpire(expire);

        com.zendenix.luckylottery.api.ApiCallback<LoginResponse> callback = new com.zendenix.luckylottery.api.ApiCallback<LoginResponse>(context, request, null) {

            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("这是测试","彩票登陆成功-live");
                // The lottery-side user record is saved before the customer-service value is read.
                com.zendenix.luckylottery.betcalc.UserManager.getInstance(context).saveUser(response.data);
                // An empty value leaves the previously set UserManager.kefu unchanged.
                if(!TextUtils.isEmpty(response.data.kefu)) {
                    UserManager.kefu = response.data.kefu;
                }
            }

            // Server errors and network failures are ignored, so no retry and no user feedback
            // happen here.
            @Override
            public void onServerError(Response<LoginResponse> response, int errorCode, String errorMsg) {
            }

            @Override
            public void onError(Throwable t) {
            }
        };
        // The request is enqueued only when a service instance is returned.
        LotteryService lotteryService = ApiManager.getInstance().createService(LotteryService.class, false, request, null, callback);
        if (lotteryService != null) {
            lotteryService.loginLottery(request).enqueue(callback);
        }
    }
}
