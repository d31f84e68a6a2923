package app.news.ad.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device and app values sent with news requests.
 */
public final class DeviceInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Used when no usable IMEI can be read.
     */
    public static String getFallbackDeviceId(Context context) {
        return getDeviceId(context);
    }
}
