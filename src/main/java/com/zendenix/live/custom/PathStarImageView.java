/*
 * Moves this image view along a caller-supplied path over three seconds, growing it as it goes and
 * fading it out over the second half. startAnimation builds a ValueAnimator from 0 to the path
 * length. On each frame, the update listener turns that distance into a point on the path through
 * PathMeasure, then sets scale, alpha and position. The end listener marks the view idle.
 * setInterpolator must be called before startAnimation, because the interpolator is only read
 * there, and once cancelAnimation has run, startAnimation does nothing.
 */
package com.zendenix.live.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 沿路径移动的动画控件
 *
 */

public class PathStarImageView extends AppCompatImageView {

    private TimeInterpolator interpolator;
    private ValueAnimator animator;
    private PathMeasure pathMeasure;
    private boolean idle;
    private boolean cancelled;
    private float[] pathPos;
    private float pathLength;
    /**
     * Static, so one value shifts every instance upward; it is subtracted from each computed y.
     */
    public static int yOffset;

    public PathStarImageView(Context context) {
        this(context, null);
    }

    public PathStarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathStarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否空闲
     */
    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    /**
     * 设置插值器
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * 取消运行
     */
    public void cancelAnimation() {
        // Never reset in this class, so a cancelled view cannot be started again.
        cancelled = true;
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.cancel();
        }
        // The animator already holds its own references, so clearing these fields does not detach
        // the listeners from it.
        updateListener = null;
        animatorListener = null;
    }

    /**
     * 开始运行
     */
    public void startAnimation(PathMeasure pathMeasure) {
        if (cancelled) {
            return;
        }
        this.pathMeasure = pathMeasure;
        this.pathPos = new float[2];
        this.pathLength = pathMeasure.getLength();
        // The animated value is a distance along the path, passed straight to getPosTan.
        animator = ValueAnimator.ofFloat(0.0f, pathLength);
        animator.setDuration(3000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
        animator.start();
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // Ratio below 0.08 gives scale 12.5 times the ratio (0.04 gives 0.5, nearly 1.0 at
            // 0.08); from 0.08 on it is 1 + ratio/2 (1.04, rising to 1.5). Past 0.5, alpha is
            // twice the remainder, so 0.75 gives 0.5 and the end gives 0.
            float scrollRatio = value / pathLength;
            if (scrollRatio < 0.08f) {
                setScaleX(6.25f * scrollRatio * 2.0f);
                setScaleY(6.25f * scrollRatio * 2.0f);
            } else {
                setScaleX(0.5f * scrollRatio + 1.0f);
                setScaleY(0.5f * scrollRatio + 1.0f);
            }
            if (scrollRatio > 0.5) {
                setAlpha((1.0f - scrollRatio) * 2.0f);
            }
            pathMeasure.getPosTan(value, pathPos, null);
            setX(pathPos[0]);
            setY(pathPos[1] - yOffset);
        }
    };

    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            setAlpha(1.0f);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Animator.cancel() also ends the animation, so a cancelled view reports idle too.
            setIdle(true);
        }
    };

    public boolean isIdle() {
        return idle;
    }

}
