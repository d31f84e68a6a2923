// Stand-in for GravitySnapHelper (com.github.rubensousa, not served here): snaps a RecyclerView's
// items so that the nearest one lines up with the leading edge (start or top).
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem) {
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        return new int[]{lm.canScrollHorizontally() ? offset(lm, target) : 0, lm.canScrollVertically() ? offset(lm, target) : 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        View nearest = null;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (nearest == null || Math.abs(offset(lm, child)) < Math.abs(offset(lm, nearest))) {
                nearest = child;
            }
        }
        return nearest;
    }

    private static int offset(RecyclerView.LayoutManager lm, View child) {
        return lm.canScrollHorizontally() ? lm.getDecoratedLeft(child) - lm.getPaddingLeft()
                : lm.getDecoratedTop(child) - lm.getPaddingTop();
    }
}
