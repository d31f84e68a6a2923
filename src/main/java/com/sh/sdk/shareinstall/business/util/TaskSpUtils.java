package com.sh.sdk.shareinstall.business.util;

import android.content.Context;

/**
 * SP 任务工具
 */
public final class TaskSpUtils extends SharedPrefsHelper {
    private final static String TASK_SHARED_PREFERENCES_FILE_NAME = "task_data";

    public static boolean getTaskFlag(Context context, String key, boolean defValue) {
        return getBooleanFromFile(context, TASK_SHARED_PREFERENCES_FILE_NAME, key, defValue);
    }


    public static boolean setTaskFlag(Context context, String key, boolean value) {
        return putBooleanToFile(context, TASK_SHARED_PREFERENCES_FILE_NAME, key, value);
    } // 存储true 标志某种状态 有没有完成

    public static long getTaskLong(Context context, String key, long defaultValue) {
        return getLongFromFile(context, TASK_SHARED_PREFERENCES_FILE_NAME, key, defaultValue);
    }

    public static String getTaskString(Context context, String key, String defaultValue) {
        return getStringFromFile(context, TASK_SHARED_PREFERENCES_FILE_NAME, key, defaultValue);
    }

    public static boolean getPreferencesChecked(Context context, String key, String value) {
        return putStringToFile(context, TASK_SHARED_PREFERENCES_FILE_NAME, key, value);
    }

    public static boolean putTaskLong(Context context, String key, long value) {
        return putLongToFile(context, TASK_SHARED_PREFERENCES_FILE_NAME, key, value);
    }

    public static boolean hasTaskData(Context context) {
        return clearFile(context, TASK_SHARED_PREFERENCES_FILE_NAME);
    }
}
