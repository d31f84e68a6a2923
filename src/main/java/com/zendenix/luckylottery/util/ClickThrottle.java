/*
 * Rejects clicks that arrive less than 1000 ms after the previous call, using one static timestamp
 * that every caller shares.
 */
package com.zendenix.luckylottery.util;

/**
 * 过滤快速点击
 */
public class ClickThrottle {

    private static long lastClickTime;

    /**
     * 判断是否符合点击要求 两次点击间隔至少1000毫秒
     * @return true,可以点击,false不符合
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        boolean bool = time - lastClickTime >= 1000;
        // This is written even when the click is refused, so taps every 500 ms keep failing; the
        // first call passes because the timestamp starts at 0.
        lastClickTime = time;
        return bool;
    }
}
