package com.sh.sdk.shareinstall.business.util;

/**
 * 锁屏新闻模块的日志
 */
public final class q {
    public static void a(String msg) {
        LogUtils.logError(msg);
    }
}
