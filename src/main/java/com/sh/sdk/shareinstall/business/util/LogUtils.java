package com.sh.sdk.shareinstall.business.util;

import android.util.Log;

/**
 * SDK 日志
 */
public final class LogUtils {
    private static final String TAG = "shareinstall";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
