package app.news.ad.tracking;

import android.content.Context;
import android.os.Build;

import com.lockscreen.news.bean.Ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.ads.AdTrackerProxy;
import app.news.ad.net.RequestManager;
import app.news.ad.net.ResultCallback;
import app.news.ad.util.DeviceInfo;
import app.news.ad.util.ParamHelper;

/**
 * Fetches ads for the lock screen and calls each ad's report URLs on show, click and download.
 */
public final class AdTracker {

    public static void postAdInfo(Context context, int num, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("num", String.valueOf(num));
        params.put("appkey", AdTrackerProxy.getInstance().getAppKey());
        params.put("deviceid", DeviceInfo.getDeviceId(context));
        params.put("os", "Android " + Build.VERSION.RELEASE);
        RequestManager.getInstance(context).postForm(context.hashCode(), "https://news-api.example/NewsCenter/lockads", params,
                new AdsRequestCallback(callback));
    }

    static void cacheAds(String response) {
        ParamHelper.putData("ads", response);
    }

    public static void reportShow(Context context, Ads ads) {
        report(context, ads.getShowReport());
    }

    public static void postAdClick(Context context, Ads ads) {
        report(context, ads.getClickReport());
    }

    public static void reportStartDown(Context context, Ads ads) {
        report(context, ads.getStartDownReport());
    }

    public static void reportEndDown(Context context, Ads ads) {
        report(context, ads.getEndDownReport());
    }

    private static void report(Context context, List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            RequestManager.getInstance(context).getString(context.hashCode(), url, new NoOpResultCallback());
        }
    }
}
