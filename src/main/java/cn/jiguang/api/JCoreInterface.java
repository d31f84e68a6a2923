package cn.jiguang.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.data.cache.store.AppContext;
import imsdk.core.common.support.user.UserCache;
import sdk.common.config.settings.ConnSettings;

/**
 * The app key the SDK runs under: the JPUSH_APPKEY meta-data of the app's manifest, or "" without one.
 */
public final class JCoreInterface {
    private JCoreInterface() {
    }

    public static String getAppKey() {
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

    /** Whether the JCore connection is up. */
    public static boolean isConnected() {
        return ConnSettings.isReady();
    }

    /** The JCore session id: this build logs in to no JCore session, so there is none (0). */
    public static long getSid() {
        return 0L;
    }

    /** The id JCore knows this device's user by. */
    public static long getUid() {
        return UserCache.getMyInfo() == null ? 0L : UserCache.getMyInfo().getUserID();
    }

    /**
     * Sends a request's bytes over the JCore session for the SDK of the type. This build logs in to
     * no JCore session, so nothing is sent: the request stays queued until it times out.
     */
    public static void sendRequestData(Context context, String sdkType, int command, byte[] request) {
    }
}
