package com.zendenix.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.net.Uri;

import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.RsaUtils;

/**
 * The app's Application: it sets the servers, the sign key and the paths from the settings (the
 * system properties server.url and sign.key, else res/values/config_common.xml), restores the
 * saved session, and counts the started screens for UserManager.isForeground.
 */
public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {

    public static AppContext context;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ApiCallback.appContext = this;
        registerActivityLifecycleCallbacks(this);

        String url = System.getProperty("server.url", getString(R.string.server_url));
        UserManager.apiHost = url;
        UserManager.altApiHost = url;
        UserManager.unlistedHost = url;
        UserManager.listedHost = url;
        UserManager.logUrl = url + "/log";
        UserManager.checkIpUrl = url + "/checkip";
        UserManager.pingHost = Uri.parse(url).getHost();
        ApiConfig.hosts = new String[]{url + "/gateway/"};
        ApiConfig.signKey = System.getProperty("sign.key", getString(R.string.sign_key));
        RsaUtils.loadKey(System.getProperty("rsa.public.key", getString(R.string.rsa_public_key)));
        ApiConfig.apiPath = getString(R.string.api_path);
        UserManager.cacheDir = getCacheDir().getAbsolutePath();
        UserManager.imageDir = getExternalFilesDir(null) + "/images";
        UserManager.DOWNLOAD_DIR = getFilesDir() + "/download";
        UserManager.getInstance().restore();
    }

    boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
