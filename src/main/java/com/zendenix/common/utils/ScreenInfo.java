package com.zendenix.common.utils;

import android.util.DisplayMetrics;

import com.zendenix.common.AppContext;

/**
 * The screen's size in pixels.
 */
public class ScreenInfo {
    private static final ScreenInfo INSTANCE = new ScreenInfo();

    public static ScreenInfo getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics metrics() {
        return AppContext.context.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }
}
