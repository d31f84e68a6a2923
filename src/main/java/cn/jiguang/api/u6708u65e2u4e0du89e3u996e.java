package cn.jiguang.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.data.cache.store.AppContext;

/**
 * The app key the SDK runs under: the JPUSH_APPKEY meta-data of the app's manifest, or "" without one.
 */
public final class u6708u65e2u4e0du89e3u996e {
    private u6708u65e2u4e0du89e3u996e() {
    }

    public static String 今日花开又一年() {
        Context context = AppContext.context;
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = info.metaData == null ? null : info.metaData.getString("JPUSH_APPKEY");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
