/*
 * Floats heart icons up the screen along one of six fixed curved paths, each launched from a point
 * near the bottom-right. The constructor builds the start point and the paths once. floatHeart
 * takes a view from a pool of at most ten, reusing any that reports idle, then gives it a random
 * icon and path and starts its animation. release cancels every pooled animation and drops the
 * references, after which floatHeart does nothing.
 */
package com.zendenix.live.audience;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.RandomUtils;
import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.live.custom.PathStarImageView;
import com.zendenix.live.gift.GiftIcons;

import java.util.ArrayList;
import java.util.List;

public class HeartFloatLayer {
    /**
     * Set by release and checked first by floatHeart and obtainHeartView, so neither touches the
     * nulled context, container or paths afterwards.
     */
    private boolean released;
    private Context context;
    private ViewGroup container;
    private int startX;
    private int startY;
    private PathMeasure[] paths;
    /**
     * Holds every view created so far, busy or idle; each is added to the container once and then
     * reused, not re-added.
     */
    private List<PathStarImageView> activeViews;
    private TimeInterpolator interpolator;

    public HeartFloatLayer(Context context, ViewGroup container) {
        // Resets a static offset shared by all PathStarImageView instances, so each new layer
        // starts it from zero.
        PathStarImageView.yOffset = 0;
        this.context = context;
        this.container = container;
        ScreenInfo si = ScreenInfo.getInstance();
        // For example, on a 1080 x 1920 px screen where 50dp is 150px, the start point is (864,
        // 1770).
        startX = si.getWidth() * 4 / 5;
        startY = si.getHeight() - DensityUtils.dpToPx(50);

        // Six upward curves starting near the bottom-right of the screen
        paths = new PathMeasure[6];
        int dp50 = DensityUtils.dpToPx(50);
        int dp100 = DensityUtils.dpToPx(100);
        int dp200 = DensityUtils.dpToPx(200);
        int dp300 = DensityUtils.dpToPx(300);
        {
            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(startX, startY);
            // Each rCubicTo is relative to the start point, and this one ends 100dp left and 300dp
            // up. Across the six paths the ends are 100dp left, 50dp left twice, straight up, and
            // 50dp right twice, while the control points change the bulge.
            path.rCubicTo(0, -dp100, -dp100, -dp200, -dp100, -dp300);
            paths[0] = new PathMeasure(path, false);
        }
        {
            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(startX, startY);
            path.rCubicTo(0, -dp200, -dp50, -dp200, -dp50, -dp300);
            paths[1] = new PathMeasure(path, false);
        }
        {
            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(startX, startY);
            path.rCubicTo(dp100, -dp100, 0, -dp300, -dp50, -dp300);
            paths[2] = new PathMeasure(path, false);
        }
        {
            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(startX, startY);
            path.rCubicTo(0, -dp100, dp100, -dp200, 0, -dp300);
            paths[3] = new PathMeasure(path, false);
        }
        {
            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(startX, startY);
            path.rCubicTo(0, -dp200, dp50, -dp200, dp50, -dp300);
            paths[4] = new PathMeasure(path, false);
        }
        {
            Path path = new Path();
            path.lineTo(0, 0);
            path.moveTo(startX, startY);
            path.rCubicTo(-dp100, -dp100, 0, -dp300, dp50, -dp300);
            paths[5] = new PathMeasure(path, false);
        }
        activeViews = new ArrayList<>();
        // One interpolator instance is shared by every pooled view.
        interpolator = new AccelerateDecelerateInterpolator();
    }

    // Reuses an idle view, or creates a new one while fewer than 10 exist
    private PathStarImageView obtainHeartView() {
        if (released) {
            return null;
        }
        for (PathStarImageView starView : activeViews) {
            if (starView.isIdle()) {
                starView.setIdle(false);
                return starView;
            }
        }
        // This caps the pool at ten views; when all ten are busy, null is returned and that heart
        // is skipped.
        if (activeViews.size() < 10) {
            PathStarImageView newOne = new PathStarImageView(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtils.dpToPx(26), DensityUtils.dpToPx(26));
            newOne.setLayoutParams(lp);
            newOne.setIdle(false);
            newOne.setInterpolator(interpolator);
            activeViews.add(newOne);
            container.addView(newOne);
            return newOne;
        }
        return null;
    }

    public void release() {
        released = true;
        if (activeViews != null) {
            for (PathStarImageView starImageView : activeViews) {
                starImageView.cancelAnimation();
            }
            activeViews.clear();
        }
        context = null;
        container = null;
        paths = null;
    }

    public void floatHeart() {
        if (released) {
            return;
        }
        PathStarImageView starImageView = obtainHeartView();
        if (starImageView != null) {
            // Assumes randomInt(6) yields 0..5, so the icon number is 1..6 and the path index
            // below stays in bounds.
            starImageView.setImageResource(GiftIcons.getLightIcon(RandomUtils.randomInt(6) + 1));
            PathMeasure pathMeasure = paths[RandomUtils.randomInt(6)];
            starImageView.startAnimation(pathMeasure);
        }
    }
}
