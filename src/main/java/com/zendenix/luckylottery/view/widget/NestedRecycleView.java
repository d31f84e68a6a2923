/*
 * A RecyclerView that declines to intercept a touch gesture whose first touch lands near the
 * bottom of the screen, so inner views handle it. The cutoff is computed once per instance at
 * construction, and the last down position is kept between calls.
 */
package com.zendenix.luckylottery.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.luckylottery.util.DensityUtil;

public class NestedRecycleView extends RecyclerView {
    /**
     * Raw screen Y of the latest ACTION_DOWN; later events in the same gesture are judged against
     * it.
     */
    float lastTouchY = 0;
    private int interceptY;

    public NestedRecycleView(Context context) {
        this(context, null);
    }

    public NestedRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Screen height minus 250dp, e.g. a 1920px screen at density 3 gives 1920 - 750 = 1170px.
        interceptY = ScreenInfo.getInstance().getHeight() - DensityUtil.dp2px(250.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getRawY();
        }
        // Gestures that start below interceptY are left to the child views.
        if (lastTouchY > interceptY) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

}
