/*
 * Builds the form parameters for a lock-screen news page request and posts it through
 * RequestManager. The device identifier comes from LockScreenManager.getDeviceId, while deviceid
 * comes from DeviceInfo. The response goes to a NewsRequestCallback, which records the paging keys
 * and parses the news for the caller's callback.
 */
package app.news.ad.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lockscreen.news.bean.News;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ad.LockScreenManager;
import app.news.ad.net.RequestManager;
import app.news.ad.net.ResultCallback;
import app.news.ad.util.CommonUtils;
import app.news.ad.util.DeviceInfo;

public final class NewsLoader {

    public static void load(Context context, boolean firstLoad, boolean preload, String pageNumber,
                            String startKey, String newKey, ResultCallback<ArrayList<News>> callback) {
        // appVer stays "" when the context is null and becomes null when the version name is
        // empty. Otherwise dots become zeros behind a leading "0", so "1.2.3" becomes "010203".
        String appVer = "";
        Map<String, String> params = new HashMap<>();
        params.put("softtype", "xinwen");
        params.put("softname", "suoping");
        params.put("ime", LockScreenManager.getInstance().getDeviceId(context));
        params.put("apptypeid", "suopingsdk");
        params.put("ver", DeviceInfo.getVersionName(context));
        params.put("os", "Android " + Build.VERSION.RELEASE);
        if (!CommonUtils.isNull(context)) {
            String version = DeviceInfo.getVersionName(context);
            appVer = TextUtils.isEmpty(version) ? null : "0" + version.replace(".", "0");
        }
        params.put("appver", appVer);
        params.put("deviceid", DeviceInfo.getDeviceId(context));
        params.put("isHttps", "1");
        // Paging keys are sent only after the first load; a first load asks for the first page
        // without them.
        if (!firstLoad) {
            params.put("startkey", startKey);
            params.put("newkey", newKey);
        }
        params.put("pgnum", pageNumber);
        params.put("locktype", "shareinstall_lock_news");
        // The request is tagged with context.hashCode(), which ties it to this context within
        // RequestManager.
        RequestManager.getInstance(context).postForm(context.hashCode(), "https://news-api.example/NewsCenter/locksc", params, new NewsRequestCallback(callback,
                context, firstLoad, preload, pageNumber));
    }
}
