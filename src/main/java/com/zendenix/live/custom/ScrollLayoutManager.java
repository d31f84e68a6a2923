/*
 * Linear layout manager with a flag that blocks vertical scrolling, while still allowing
 * programmatic smooth scrolls. canScrollVertically checks the flag. smoothScrollToPosition turns
 * the flag on for a SnapScroller run, and when the flag was off on entry it posts a
 * ScrollLayoutRunnable that runs speed milliseconds later.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollLayoutManager extends LinearLayoutManager {

    /**
     * 是否允许滑动，默认允许
     */
    private boolean scrollEnabled = true;

    /**
     * Passed to SnapScroller.setSpeed and also used as the delay in milliseconds before
     * ScrollLayoutRunnable runs; 25.7 truncates to 25.
     */
    private float speed = 25f;

    public ScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void disableScroll() {
        scrollEnabled = false;
    }

    public void setScrollEnabled(boolean flag) {
        scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling is gated; horizontal scrolling is left to the superclass.
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * 设置滚动速度
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        boolean tempScrollEnabled = scrollEnabled;

        // 平滑滚动期间临时允许滑动
        if (!tempScrollEnabled) {
            // The flag is turned on before the scroll starts, so that canScrollVertically reports
            // true while it runs.
            scrollEnabled = true;
        }

        // The speed is set on SnapScroller through a static call before the instance is built.
        SnapScroller.setSpeed(speed);
        RecyclerView.SmoothScroller scroller = new SnapScroller(recyclerView.getContext(), 0);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);

        if (!tempScrollEnabled) {
            // Posted only when scrolling was disabled on entry; new Handler() uses the calling
            // thread's looper.
            new Handler().postDelayed(new ScrollLayoutRunnable(ScrollLayoutManager.this), (long) speed);
        }
    }
}
