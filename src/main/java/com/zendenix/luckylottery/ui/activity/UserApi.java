/*
 * Static helpers for user-account calls: loading the current user's profile, sending a bind code,
 * binding a mobile number and changing the password. Each builds a POST through ApiRequestBuilder,
 * adds its parameters and executes it with the given callback. When the builder returns null,
 * nothing is sent. The profile load also stores the fresh user in UserManager, in shared
 * preferences and as the crash-report user id before handing it to the caller.
 */
package com.zendenix.luckylottery.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.utils.SharedPrefsHelper;
import com.zendenix.luckylottery.util.Md5Utils;
import com.zendenix.common.utils.RsaUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class UserApi {
    private static String cachedUserInfo;
    private static Context appContext;

    public static void fetchUserInfo(Callback<UserBean> callback) {
        loadBaseInfo(UserManager.getInstance().getUid(),UserManager.getInstance().getToken(),callback);
    }

    public static void sendBindCode(String mob,ApiCallback callback){
        // The signature is the MD5 of the mobile query string followed by a fixed suffix;
        // bindMobile uses the same scheme.
        String sign = Md5Utils.md5("mobile=" + mob + "&YOUR_SIGN_SALT");
        PostRequest request = (PostRequest) ApiRequestBuilder.getInstance().postWithLimit("User.getBindCode", "User.getBindCode",
                40000, false, true, callback);
        if (request != null) {
            request.params("mobile", mob).params("sign", sign).execute(callback);
        }
    }

    private static void loadBaseInfo(String uid, String token, final Callback<UserBean> callback){
        final ApiCallback apiCallback = new ApiCallback() {// getBaseInfo
            @Override
            public void handleResult(int i, String userBean, String[] infos) {
                // Only a zero result code with at least one info entry counts as success; infos[0]
                // holds the profile JSON.
                if (i == 0 && infos.length > 0) {
                    JSONObject jsonObj = JSON.parseObject(infos[0]);

                    JSONObject oldJson = JSON.parseObject(cachedUserInfo);


                    final UserBean freshBean = JSON.toJavaObject(jsonObj, UserBean.class);
                    CrashReport.setUserId(appContext, freshBean.getId());
                    // The parsed bean goes to UserManager, and the raw JSON is persisted under the
                    // userInfo key.
                    UserManager.getInstance().saveUser(freshBean);
                    SharedPrefsHelper.getInstance().putString("userInfo", infos[0]);
                    if (callback != null) {
                        callback.onResult(freshBean);
                    }
                }
            }

            @Override
            public void onFinished() {
                // Passes null to the same callback that handleResult may already have given a
                // bean, so callers must accept a null result.
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        };


        // The uid and token come from UserManager by way of fetchUserInfo.
        Request req = ApiRequestBuilder.getInstance().post("User.getBaseInfo", "User.getBaseInfo", true, apiCallback);
        if (req != null) {
            ((PostRequest) req.params("uid", uid).params("token",token)).execute(apiCallback);
        }
    }

    // 绑定手机
    public static void bindMobile(final String mobile , final String code, ApiCallback callback){
        // Only the mobile number is signed; the verification code is sent unsigned beside it.
        String s = "mobile=" + mobile + "&YOUR_SIGN_SALT";
        String sign = Md5Utils.md5(s);
        Request request = ApiRequestBuilder.getInstance().post("User.setMobile", "User.setMobile", true, callback);
        if (request != null) {
            request.params("mobile", mobile);
            request.params("code", code);
            request.params("sign", sign);
            request.execute(callback);
        }
    }

    // 修改密码
    public static void changePassword(final String old, final String pass1 , final String pass2, ApiCallback callback){
        Request request = ApiRequestBuilder.getInstance().post("User.updatePass", "modifyPwd", true, callback);
        if (request != null) {
            // Each of the three passwords is RSA-encrypted separately through
            // encryptWithTimestamp, and the uid and token identify the session.
            request.params("uid", UserManager.getInstance().getUid())
                    .params("token", UserManager.getInstance().getToken())
                    .params("oldpass", RsaUtils.encryptWithTimestamp(old))
                    .params("pass", RsaUtils.encryptWithTimestamp(pass1))
                    .params("pass2", RsaUtils.encryptWithTimestamp(pass2))
                    .execute(callback);
        }
    }
}
