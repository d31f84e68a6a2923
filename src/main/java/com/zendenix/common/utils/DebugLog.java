/*
 * Logs debug messages only while enabled is set. When enabled, they are written at error level in
 * chunks through ApiLogUploader.logErrorChunks.
 */
package com.zendenix.common.utils;

public class DebugLog {
    public static boolean enabled = false;

    public static void log(String message) {
        log("log--->", message);
    }

    public static void log(String tag, String message) {
        if (!enabled) {
            return;
        }
        ApiLogUploader.logErrorChunks(tag, message);
    }

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }
}
