package com.sh.sdk.shareinstall.business.helper;

import com.sh.sdk.shareinstall.business.net.http.client.HttpRequest;
import com.sh.sdk.shareinstall.model.ConfigBuilder;

import java.util.HashMap;

/**
 * 按 appkey 查询云控地址（校验地址与安装参数地址）
 */
public final class ChannelQuery {

    static void notifySuccess(ChannelQuery fetcher, Callback callback, ConfigBuilder config) {
        if (callback != null) {
            callback.onSuccess(config);
        }
    }

    static void notifyFailure(ChannelQuery fetcher, Callback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public final void query(String appKey, Callback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appkey", appKey);
        params.put("os", "android");
        params.put("v", "1.2.7");
        HttpRequest.request("https://config.service.example/signal/url", params,
                new UrlConfigCallback(this, callback), true);
    }

    public interface Callback {
        void onSuccess(ConfigBuilder config);

        void onFailure();
    }
}
