package com.zendenix.common.utils;

public class ThrottleUtils {
    private static long lastClick;

    /** False for a click within 500 ms of the last one that was let through. */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }

    private static long lastPass;

    /** True when at least intervalMs have passed since the last call that returned true. */
    public static boolean isIntervalPassed(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastPass < intervalMs) {
            return false;
        }
        lastPass = now;
        return true;
    }
}
