package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;

import org.json.JSONObject;

/**
 * 唤醒参数：唤起本应用的链接所带的查询参数，以 JSON 交给回调；没有链接时为空字符串
 */
public final class WakeUpParamsHelper {
    public final void request(Context context, Intent intent, String appKey, AppGetWakeUpListener listener) {
        if (listener == null) {
            return;
        }
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque() || data.getQueryParameterNames().isEmpty()) {
            listener.onGetWakeUpFinish("");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        } catch (Exception ignored) {
        }
        listener.onGetWakeUpFinish(params.toString());
    }
}
