package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.business.net.http.client.HttpRequest;
import com.sh.sdk.shareinstall.business.util.DeviceInfo;

import java.util.HashMap;

/**
 * 请求服务器获取配置信息
 */
public final class ConfigChecker {

    public final void requestConfig(Context context, ConfigCallback configCallback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device", DeviceInfo.getDeviceModel()); // 手机品牌 型号
        params.put("os_version", DeviceInfo.getOsVersion()); // 版本号
        params.put("os", "android"); // 操作系统
        params.put("application_id", DeviceInfo.getApplicationId(context)); // 包名
        params.put("v", "1.2.7"); // SDK 版本号
        HttpRequest.request("https://config.service.example/signal/config", params,
                new ConfigCallbackImpl(this, configCallback), true);
    }

    public interface ConfigCallback {
        void onUpdate();

        void onSkip();
    }
}
