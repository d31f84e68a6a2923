/*
 * Provides two independent ways to ask whether this app may post notifications, and both return
 * false when their check cannot run. One reads the app-op state through reflection on
 * AppOpsManager from KitKat on. The other uses the support library's NotificationManagerCompat
 * from Nougat on.
 */
package com.sh.sdk.shareinstall.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 *
 * 权限检测类
 */
public final class PermissionChecker {
    /**
     * 判断通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {

        // Below KitKat no check is made and the result is false, so on those devices false does
        // not mean notifications are off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                // The checkOpNoThrow overload that takes an int op code, and the
                // OP_POST_NOTIFICATION constant, are looked up by reflection. If either is absent,
                // the exception is logged and the method returns false.
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the object passed to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                LogUtil.error(e.getMessage());
            }
        }
        return false;
    }

    /**
     * 判断通知是否开启兼容包
     */
    public static boolean isNotificationEnabledCompat(Context context) {

        // Below API 24 this returns false without asking the system, so a false result on older
        // devices does not mean notifications are off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            if (notificationManagerCompat != null) {
                return notificationManagerCompat.areNotificationsEnabled();
            }
        }
        return false;
    }

}
