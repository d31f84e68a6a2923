/*
 * Creates notification builders and checks whether the app may post notifications, picking the
 * path by API level. createNotifier falls back to a channel-less NotificationCompat.Builder below
 * O, when the support builder lacks a (Context, String) constructor, or on any Throwable.
 * Otherwise createNotifierWithChannel registers a high-importance channel with id "notify" and
 * builds against it. areNotificationsEnabled checks channel importance on O and later,
 * NotificationManagerCompat on N, and a reflective AppOpsManager check from KitKat up to N.
 */
package com.sh.sdk.shareinstall.business.util;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NotificationHelper
{

    public static NotificationCompat.Builder createNotifier(Context context, NotificationManager notificationManager)
    {
        // A null context or manager gives null rather than a builder, so callers must check the
        // result.
        if (CheckUtils.isNull(context) || CheckUtils.isNull(notificationManager))
        {
            return null;
        }
        
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
        {
            return new NotificationCompat.Builder(context);
        }
        if (!isNotifierAvailable())
        {
            return new NotificationCompat.Builder(context);
        }
        try
        {
            return NotificationHelper.createNotifierWithChannel(context, notificationManager);
        }
        catch (Throwable ex)
        {
            LogUtils.logError(ex.getMessage());
        }
    
        return new NotificationCompat.Builder(context);
    }
    
    /**
     * Returns true only when the support NotificationCompat.Builder class loads and has a public
     * (Context, String) constructor. getConstructor throws instead of returning null, so a missing
     * constructor ends up in the catch.
     */
    private static boolean isNotifierAvailable()
    {
        boolean isAndroidNotifierAvailable = true;
        try
        {
            Class<?> notifierCompatClass = Class.forName("android.support.v4.app.NotificationCompat$Builder");
            Constructor<?> constructor = notifierCompatClass.getConstructor(Context.class, String.class);
            if (CheckUtils.isNull(constructor))
            {
                isAndroidNotifierAvailable = false;
            }
        }
        catch (Exception ex)
        {
            isAndroidNotifierAvailable = false;
            LogUtils.logError(ex.getMessage());
        }
        return isAndroidNotifierAvailable;
    }

    /**
     * Reads the OP_POST_NOTIFICATION op code and calls checkOpNoThrow through reflection. Any
     * reflective failure leaves mode as MODE_ERRORED, so the result is false; below KitKat the
     * result is always false.
     */
    private static boolean isPostNotificationAllowed(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int applicationInfoUid = applicationInfo.uid;
            int mode = AppOpsManager.MODE_ERRORED;
            try
            {
                Class<?> appOpsCls = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsCls.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationFiled = appOpsCls.getDeclaredField("OP_POST_NOTIFICATION");
    
                int value = (Integer)opPostNotificationFiled.get(Integer.class);
                mode = (Integer)checkOpNoThrowMethod.invoke(appOpsManager, value, applicationInfoUid, packageName);
            }
            catch (Exception ex)
            {
                LogUtils.logError(ex.getMessage());
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        }
        return false;
    }

    /**
     * On O and later, the result is true only if app-wide notifications are enabled, id is
     * non-empty, the channel exists, and its importance is neither NONE nor UNSPECIFIED. For
     * example, an empty id gives false even when notifications are on.
     */
    public static boolean areNotificationsEnabled(Context context, String id)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            boolean isEnable = false;
            if (!isNotificationEnabledCompat(context))
            {
                return isEnable;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(id))
            {
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = notificationManager.getNotificationChannel(id);
                if (channel != null)
                {
                    if (channel.getImportance() != NotificationManager.IMPORTANCE_NONE)
                    {
                        if (channel.getImportance() != NotificationManager.IMPORTANCE_UNSPECIFIED)
                        {
                            isEnable = true;
                        }
                    }
                }
            }

            return isEnable;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return isNotificationEnabledCompat(context);
        }
        else
        {
            // Covers KitKat up to N; anything older falls through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                return isPostNotificationAllowed(context);
            }
        }
        
        return false;
    }
    
    private static NotificationCompat.Builder createNotifierWithChannel(Context context, NotificationManager notificationManager)
    {
        if (CheckUtils.isNull(context) || CheckUtils.isNull(notificationManager))
        {
            return null;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
        {
            return new NotificationCompat.Builder(context);
        }
        if (!isNotifierAvailable())
        {
            return new NotificationCompat.Builder(context);
        }
        try
        {
            // Android keeps the user-facing settings of a channel id that already exists, so edits
            // to these values may not reach devices that created the channel earlier.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            String id = "notify";
            CharSequence name = "未分类";
            NotificationChannel channel = new NotificationChannel(id, name, importance);

            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
            // The builder is bound to the "notify" channel, which is the id callers can pass to
            // areNotificationsEnabled.
            return new NotificationCompat.Builder(context, id);
        }
        catch (Throwable ex)
        {
            LogUtils.logError(ex.getMessage());
        }
        return new NotificationCompat.Builder(context);
    }
    
    /**
     * Reports false below N, and when NotificationManagerCompat.from(context) returns null.
     */
    private static boolean isNotificationEnabledCompat(Context context)
    {
        boolean isEnabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            if (compat != null)
            {
                isEnabled = compat.areNotificationsEnabled();
            }
        }
        return isEnabled;
    }
}
