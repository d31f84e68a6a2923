/*
 * Singleton that stores and reads share-trace strings through CacheUtil under two fixed keys, one
 * holding app data and one holding init data.
 */
package app.share.trace;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import app.util.CacheUtil;

public class ShareTraceManager {

    public static volatile ShareTraceManager instance;

    public String dataKey;
    public Application application;
    public String initData;
    public boolean initialized;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public int delayMillis = 10 * 1000;

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the second check inside stops two threads that both saw null from each building one;
     * volatile lets other threads see the finished instance.
     */
    public static ShareTraceManager getInstance() {
        if (instance == null) {
            synchronized (ShareTraceManager.class) {
                if (instance == null) {
                    instance = new ShareTraceManager();
                }
            }
        }
        return instance;
    }

    public String getAppData() {
        return CacheUtil.getString("share_trace_app_data");
    }

    public void setAppData(String appData) {
        CacheUtil.putString("share_trace_app_data", appData);
    }

    public void setInitData(String initData) {
        CacheUtil.putString("share_trace_init", initData);
    }

    /**
     * True when the cached init string is null or has length zero, so a never-set key also counts
     * as empty.
     */
    public boolean isInitDataEmpty() {
        String cacheInitData = CacheUtil.getString("share_trace_init");
        String toastMsg = "cache trade init data is " + cacheInitData;
        return TextUtils.isEmpty(cacheInitData);
    }
}
