package com.sh.sdk.shareinstall.business.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息
 */
public final class DeviceInfo {

    /**
     * The meta-data name under which the app declares its ShareInstall AppKey in AndroidManifest.xml.
     */
    static final String APP_KEY_META = "SHAREINSTALL_APPKEY";

    public interface ForegroundCallback {
        void onResult(boolean foreground);
    }

    static void notifyForeground(ForegroundCallback callback, boolean foreground) {
        if (!CheckUtils.isNull(callback)) {
            callback.onResult(foreground);
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    // 手机品牌 型号
    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getApplicationId(Context context) {
        return context.getPackageName();
    }

    public static String getAppType(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "" when the manifest declares no AppKey.
     */
    public static String getAppKey(Context context) {
        if (CheckUtils.isNull(context)) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get(APP_KEY_META);
            return key == null ? "" : String.valueOf(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The IMEI, or "" without READ_PHONE_STATE.
     */
    public static String getDeviceId(Context context) {
        try {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String id = tm == null ? null : tm.getDeviceId();
                return id == null ? "" : id;
            }
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
        return "";
    }

    /**
     * Stands in for the IMEI when none is stored: the Android id.
     */
    public static String getAdId(Context context) {
        return getAndroidId(context);
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
