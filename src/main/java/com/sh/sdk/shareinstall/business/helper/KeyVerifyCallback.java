package com.sh.sdk.shareinstall.business.helper;

import com.sh.sdk.shareinstall.business.net.http.client.callback.HttpCallback;
import com.sh.sdk.shareinstall.business.util.StringUtils;
import com.sh.sdk.shareinstall.listener.KeyStatusListener;

import org.json.JSONObject;

final class KeyVerifyCallback extends HttpCallback {

    final KeyVerifier verifier;
    final KeyStatusListener listener;

    KeyVerifyCallback(KeyVerifier verifier, KeyStatusListener listener) {
        this.verifier = verifier;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int flag, String error) {
        KeyVerifier.notifyFail(listener, "onFailure:" + error);
    }

    @Override
    public final void onResponse(Object res) {
        String response = (String) res;
        try {
            String result = StringUtils.stripWhitespace(response);
            JSONObject obj = new JSONObject(result);
            String ret = obj.optString("status");
            boolean appkey = obj.optBoolean("appkey");
            if (appkey && "0".equals(ret)) { // 服务器ok，且状态正确

                if (null != listener) {
                    listener.onSuccess();
                }
            } else if ("1".equals(ret)) {
                KeyVerifier.notifyFail(listener, "\u5305\u540d\u4e0eappkey\u4e0d\u4e00\u81f4");
                // 包名与appkey不一致
            } else if ("-1".equals(ret)) {
                KeyVerifier.notifyFail(listener, "\u7cfb\u7edf\u9519\u8bef");
                // 系统错误
            } else if ("-2".equals(ret)) {
                KeyVerifier.notifyFail(listener, "\u6ca1\u6709\u4e0a\u4f20apk\u5305\u5230\u5b98\u7f51\u63a7\u5236\u53f0");
                // 没有上传apk包到官网控制台
            } else if ("-3".equals(ret)) {
                KeyVerifier.notifyFail(listener, "apk\u5305\u4e2d\u6ca1\u6709\u586b\u5199appkey");
                // apk包中没有填写appkey
            } else if ("-4".equals(ret)) {
                KeyVerifier.notifyFail(listener, "appkey\u5df2\u8fc7\u671f");
                // appkey已过期
            } else {
                verifier.notifyFail(listener, "appkey\u6821\u9a8c\u5931\u8d25");
            }
        } catch (Exception e) {
            KeyVerifier.notifyFail(listener, e.getMessage());
        }
    }
}
