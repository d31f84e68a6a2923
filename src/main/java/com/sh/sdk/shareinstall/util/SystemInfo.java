/*
 * Static helpers that read device and app facts from the Android platform: OS version, app version
 * name, device model, Android ID, installed non-system packages, usage-stats access, and whether
 * this app is in the foreground. The foreground check is asynchronous. checkForeground decides
 * where isAppForeground runs, and notifyCallback posts the result through mainHandler so callbacks
 * run on the main thread. On API 21 and above the check runs on the single-thread executor; below
 * 21 it runs inline. The other methods are synchronous and return null, false or an empty list on
 * failure.
 */
package com.sh.sdk.shareinstall.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 *
 * 获取系统信息的方法
 */
public final class SystemInfo {
    /**
     * 获取安卓系统版本号
     *
     * @return 安卓操作系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
    /**
     * A single worker thread, so foreground checks queued by repeated calls run one after another
     * in submission order.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper; every result this class delivers to a callback is posted here.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 获取 App 版本号
     *
     * @return App 版本号
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context, context.getPackageName());
    }
    /**
     * Returns null for a null or blank package name, when the lookup throws (the exception is
     * printed and swallowed), or when no info comes back; otherwise it returns the package's
     * versionName.
     */
    private static String getVersionName(Context context, String bundleId) {
        if (NullChecks.isNull(bundleId) || bundleId.trim().length() == 0) {
            return null;
        }
        try {
            final PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(bundleId, 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 检测应用是否在前台
     */
    public static void checkForeground(Context context, final BaseCallback callback) {
        //空的
        if (NullChecks.isNull(context)) {
            // Even with no context the callback is still answered, with false, and on the main
            // thread like every other result.
            if (!NullChecks.isNull(callback)) {
                if (NullChecks.isNull(mainHandler)) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(new Runnable() {
                    @Override public void run() {
                        callback.onResult(false);
                    }
                });
            }
            return;
        }
        //安卓5.0以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the check runs synchronously on the caller's thread; only the
            // delivery of the result is posted to the main thread.
            notifyCallback(callback, isAppForeground(context));
            return;
        }
        if (NullChecks.isNull(executor)) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override public void run() {
                notifyCallback(callback, isAppForeground(context));
            }
        });
    }
    public interface ResultCallback {
        void onResult(boolean success);
    }
    /**
     * Abstract adapter with no body; checkForeground and notifyCallback take this type, so callers
     * subclass it rather than implementing ResultCallback directly.
     */
    public abstract static class BaseCallback implements ResultCallback {
    }
    public static String getDeviceModel() {
        return Build.MODEL;
    }
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    /**
     * Does nothing for a null callback. Otherwise it recreates mainHandler if it is null, then
     * posts a runnable that captures the foreground value.
     */
    static void notifyCallback(final BaseCallback callback, final boolean foreground) {
        if (NullChecks.isNull(callback)) return;
        if (NullChecks.isNull(mainHandler)) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override public void run() {
                callback.onResult(foreground);
            }
        });
    }
    /**
     * Keeps packages whose FLAG_SYSTEM bit is clear, meaning apps that are not part of the system
     * image. If the query throws, the packages gathered so far are returned, possibly as an empty
     * list.
     */
    public static List<PackageInfo> getUserPackages(Context context) {
        final PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<PackageInfo> packages = new ArrayList<>();
        try {
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    packages.add(packageInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packages;
    }
    public static boolean hasUsageStatsPermission(Context context) {
        // The usage-stats app-op check exists only from API 21, so older devices always report
        // false.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
    private static boolean isAppForeground(Context context) {
        //空的
        if (NullChecks.isNull(context)) return false;
        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isForeground;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                final List<ActivityManager.RunningAppProcessInfo> appProcesses =
                        activityManager.getRunningAppProcesses();
                // A null or empty process list counts as background, and so does any exception
                // during the scan.
                if (NullChecks.isEmptyCollection(appProcesses)) return false;
                isForeground = false;
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (NullChecks.isNull(appProcess)) continue;
                    if (NullChecks.isEmptyArray(appProcess.pkgList)) continue;

                    // Only processes at IMPORTANCE_FOREGROUND count. The app is in the foreground
                    // if any such process lists its package name; for example, a foreground
                    // process whose pkgList holds this app's package sets the flag.
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        continue;
                    }
                    for (String packageName : appProcess.pkgList) {
                        if (StringUtil.isSame(packageName, context.getPackageName())) {
                            isForeground = true;
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            // Reached only below Lollipop; it compares the package of the top activity in the most
            // recent task with this app's package.
            try {
                final List<ActivityManager.RunningTaskInfo> runningTasks =
                        activityManager.getRunningTasks(1);
                if (NullChecks.isEmptyCollection(runningTasks)) return false;

                String topActivity = runningTasks.get(0).topActivity.getPackageName();
                isForeground = StringUtil.isSame(topActivity, context.getPackageName());
            } catch (SecurityException e) {
                return false;
            }
        }
        return isForeground;
    }
}
