package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.business.net.http.client.HttpRequest;
import com.sh.sdk.shareinstall.business.util.DeviceInfo;
import com.sh.sdk.shareinstall.listener.KeyStatusListener;

import java.util.HashMap;

import app.news.ad.util.CommonUtils;

/**
 * 负责校验 appkey
 */
public final class KeyVerifier {

    static void notifyFail(KeyStatusListener listener, String msg) {
        if (listener != null) {
            listener.onFail(msg);
        }
    }

    public final void verifyKey(Context context, String key, String url, KeyStatusListener listener) {
        if (CommonUtils.isNull(context)) {
            notifyFail(listener, "context \u4e3a\u7a7a");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("appkey", key);
        data.put("applicationid", DeviceInfo.getApplicationId(context));
        data.put("v", "1.2.7");
        data.put("os", "android" + DeviceInfo.getOsVersion());
        HttpRequest.request(url, data, new KeyVerifyCallback(this, listener), true);

    }
}
