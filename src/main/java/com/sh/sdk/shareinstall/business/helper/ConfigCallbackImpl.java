package com.sh.sdk.shareinstall.business.helper;

import com.sh.sdk.shareinstall.business.net.http.client.callback.HttpCallback;
import com.sh.sdk.shareinstall.business.util.StringUtils;

import org.json.JSONObject;

import app.news.ad.util.CommonUtils;

final class ConfigCallbackImpl extends HttpCallback {

    final ConfigChecker fetcher;
    final ConfigChecker.ConfigCallback callback;

    ConfigCallbackImpl(ConfigChecker fetcher, ConfigChecker.ConfigCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }


    @Override
    public final void onFailure(int flag, String error) {
        if (!CommonUtils.isNull(callback)) {
            callback.onSkip();
        }
    }


    @Override
    public final void onResponse(Object res) {
        String response = (String) res;
        try {
            String result = StringUtils.stripWhitespace(response);
            JSONObject object = new JSONObject(result);
            JSONObject data = object.optJSONObject("data");
            boolean flag = data.optBoolean("vs_flag");
            if (flag) {
                if (!CommonUtils.isNull(callback)) {
                    callback.onUpdate();
                }
                // SDK 需要更新
            } else {
                if (!CommonUtils.isNull(callback)) {
                    callback.onSkip();
                }
            }
        } catch (Exception e) {
            if (!CommonUtils.isNull(callback)) {
                callback.onSkip();
            }
        }
    }

}
