package com.sh.sdk.shareinstall.business.util;

/**
 * 锁屏新闻模块的日志
 */
public final class LockScreenLog {
    public static void logError(String msg) {
        LogUtils.logError(msg);
    }
}
