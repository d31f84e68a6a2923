package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.business.net.http.client.HttpRequest;
import com.sh.sdk.shareinstall.business.util.Base64Codec;
import com.sh.sdk.shareinstall.business.util.CheckUtils;
import com.sh.sdk.shareinstall.business.util.DeviceInfo;
import com.sh.sdk.shareinstall.business.util.NetworkUtil;
import com.sh.sdk.shareinstall.business.util.ScreenInfo;
import com.sh.sdk.shareinstall.business.util.SdkInfo;
import com.sh.sdk.shareinstall.business.util.SharedPrefsHelper;
import com.sh.sdk.shareinstall.business.util.StringUtils;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.AppGetStatisticsListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 负责处理 解析安装数据
 */
public final class InstallRequester {

    static void notifyFinish(Context context, String channel,
                             AppGetInstallListener listener, AppGetStatisticsListener statisticsListener) {
        RetryCounter.count = 0;// 清空计数器的值
        if (statisticsListener != null) {
            statisticsListener.onGetStatisticsFinish(channel, "collision");
            return;
        }
        if (listener != null) {
            listener.onGetInstallFinish(channel);
        }
        if (CheckUtils.isNull(context)) {
            return;
        }

        SdkInfo.saveChannel(context, channel);
    }

    public final void requestInstall(Context context, String appKey, String defGV, String defGR,
                                     String url, AppGetInstallListener listener) {
        requestInstall(context, appKey, defGV, defGR, url, listener, null);
    }

    public final void requestInstall(Context context, String appKey, String defGV,
                                     String defGR, String url, AppGetInstallListener listener,
                                     AppGetStatisticsListener statisticsListener) {
        if (CheckUtils.isNull(context)) {
            notifyFinish(context, "", listener, statisticsListener);
            return;
        }

        // 获取密度
        float sp = context.getResources().getDisplayMetrics().density;
        // 本地web缓存
        String cacheGV = SharedPrefsHelper.getString(context, "webgl_gv", "");
        String cacheGR = SharedPrefsHelper.getString(context, "webgl_gr", "");

        HashMap<String, String> params = new HashMap<>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("sp", String.valueOf(sp));
            obj.put("gv", TextUtils.isEmpty(cacheGV) ? StringUtils.stripWhitespace(defGV) : StringUtils.stripWhitespace(cacheGV));
            obj.put("gr", TextUtils.isEmpty(cacheGR) ? StringUtils.stripWhitespace(defGR) : StringUtils.stripWhitespace(cacheGR));
            obj.put("os", "android");
            obj.put("osver", DeviceInfo.getOsVersion());
            obj.put("v", "1.2.7");
            obj.put("li", NetworkUtil.getNetworkInfo(true));

            int screenWidth = (int) (ScreenInfo.getScreenWidth(context) / sp);
            int screenHeight = (int) (ScreenInfo.getScreenHeight(context) / sp);
            if (screenWidth > screenHeight) {
                obj.put("sw", String.valueOf(screenHeight));
                obj.put("sh", String.valueOf(screenWidth));
            } else {
                obj.put("sw", String.valueOf(screenWidth));
                obj.put("sh", String.valueOf(screenHeight));
            }

            obj.put("appkey", appKey);

        } catch (Exception e) {

        }
        params.put("code", Base64Codec.encode(obj.toString()));
        HttpRequest.request(url, params,
                new InstallCallback(this,
                        context,
                        listener,
                        statisticsListener,
                        appKey),
                true);

    }
}
