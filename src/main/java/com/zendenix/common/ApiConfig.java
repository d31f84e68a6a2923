/*
 * Holds the static API settings (hosts, log level, signing key, app credentials, API path) and
 * builds signed auth values from them. Both signing methods combine the path, a shifted timestamp,
 * the device id, method "0" and signKey into an MD5 sign, and emit "ts-uuid-method-sign".
 */
package com.zendenix.common;

import com.zendenix.common.bean.ApiLogBean;
import com.zendenix.common.bean.AuthBean;
import com.zendenix.luckylottery.util.Md5Utils;
import com.zendenix.common.utils.DeviceUtils;

public class ApiConfig {
    public static String[] hosts;
    public static String[] fallbackHosts;
    public static String[] mirrorHosts;
    public static int minLogLevel = ApiLogBean.LogLevel.WARN;
    public static String signKey;
    public static String appId;
    public static String appSecret;
    public static String apiPath;

    public static String buildAuthUrl(String host) {
        String path = "/" + apiPath + ".json";
        // The clock is moved back 28 minutes (plus 120000, minus 1800000 ms). The first 10 digits
        // of a 13-digit millisecond count are its whole seconds, so authTs is a seconds timestamp.
        String authTs = String.valueOf(System.currentTimeMillis() + 120000 - 1800000).substring(0, 10);
        String authUuid = DeviceUtils.getDeviceId();
        String method = "0";
        String signStr = String.format("%s-%s-%s-%s-%s", path, authTs, authUuid, method, signKey);
        String authSign = Md5Utils.md5(signStr);
        String authKey = String.format("%s-%s-%s-%s", authTs, authUuid, method, authSign);
        return String.format("%s%s?auth_key=%s", host, path, authKey);
    }

    // 构建签名参数 AuthBean，值格式为 ts-uuid-method-sign
    public static AuthBean buildAuthBean(String apiPath) {
        // Unlike buildAuthUrl, the caller's path is signed unchanged, with no leading "/" or
        // ".json" added.
        String path = apiPath;
        String authTs = String.valueOf(System.currentTimeMillis() + 120000 - 1800000).substring(0, 10);
        String authUuid = DeviceUtils.getDeviceId();
        String method = "0";
        String signStr = String.format("%s-%s-%s-%s-%s", path, authTs, authUuid, method, signKey);
        String authSign = Md5Utils.md5(signStr);
        AuthBean authBean = new AuthBean();
        authBean.key = "auth_key";
        authBean.value = String.format("%s-%s-%s-%s", authTs, authUuid, method, authSign);
        return authBean;
    }

    public static String[] getHosts() {
        // When hosts is unset, this returns a one-element array holding an empty string instead of
        // null, so callers can still index it.
        return hosts == null ? new String[]{""} : hosts;
    }
}
