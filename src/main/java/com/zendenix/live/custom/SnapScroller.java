/*
 * Smooth scroller whose vertical snap preference is fixed per instance and whose speed comes from
 * one static value shared by every instance.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

/**
 * 靠边滑动控件
 *
 */

public class SnapScroller extends LinearSmoothScroller {

    /**
     * Shared by all scrollers, including ones already built; it stays 0 until setSpeed is called.
     */
    private static float speed;
    private int snapMode;

    public SnapScroller(Context context, int snapMode) {
        super(context);
        this.snapMode = snapMode;
    }

    public static void setSpeed(float speed) {
        SnapScroller.speed = speed;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Used in place of the scroller's own choice, for example
        // LinearSmoothScroller.SNAP_TO_START.
        return snapMode;
    }


    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, e.g. speed 3 at 480dpi gives 0.00625.
        return speed / (float) displayMetrics.densityDpi;
    }
}
