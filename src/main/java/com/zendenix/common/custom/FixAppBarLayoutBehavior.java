/*
 * Extends the AppBarLayout scroll behaviour so that a fling ends when the bar reaches either end
 * of its travel. Both nested scroll callbacks first let the base behaviour move the bar, then pass
 * the vertical delta and the scroll type to stopFlingAtEdge. That method reads the bar's current
 * offset and acts only on non-touch scrolling. It stops the target's nested fling when the bar is
 * fully shown and the delta is negative, or fully collapsed and the delta is positive.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 到达边缘时停止惯性滑动的 AppBarLayout 行为
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Runs after super, so the offset read inside already includes this step's movement; only
        // the leftover delta is passed here.
        stopFlingAtEdge(dyUnconsumed, child, target,type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        // Pre-scroll passes the whole requested delta, before the target has consumed any of it.
        stopFlingAtEdge(dy, child, target,type);
    }

    /**
     * 到达边缘时，停止惯性滑动
     * @param dyUnconsumed 滑动距离
     */
    private void stopFlingAtEdge(int dyUnconsumed, AppBarLayout child, View target, int type) {
        if(type == ViewCompat.TYPE_NON_TOUCH) {//判断属于惯性滑动才停止
            int topAndBottomOffset = getTopAndBottomOffset();//当前child的偏移量，是相对高度，小于等于0
            if((dyUnconsumed<0 && topAndBottomOffset == 0)          //上滑
                    || (dyUnconsumed > 0 && topAndBottomOffset == -child.getTotalScrollRange())){//下滑

                // Example: with a total scroll range of 200, an offset of -200 and a delta of 12,
                // the bar is collapsed and the fling is stopped.
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
