/*
 * Base for panels that slide horizontally over the full screen width by animating contentView's
 * translationX. slideIn moves it from the display width to 0, and slideOut moves it from 0 to the
 * display width. The animating flag drops a request while a slide is running. The end listeners
 * clear that flag, update hidden and call the subclass hooks. The back button calls slideOut, and
 * subclasses must implement onSlideInFinished.
 */
package com.zendenix.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;

/**
 * 可滑入滑出的 View.
 */
public abstract class SlidePanelView extends BaseView
        implements View.OnClickListener {

    public boolean enabled;
    /**
     * Set to true when a slide-in ends and false when a slide-out ends. isHidden returns it.
     */
    protected boolean hidden;

    protected boolean animating;
    protected ObjectAnimator slideInAnimator;
    protected ObjectAnimator slideOutAnimator;

    public SlidePanelView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public SlidePanelView(Context context, ViewGroup parent, Object... param) {
        super(context, parent, param);
    }

    @Override
    public void initViews() {
        // The width is read once, so both slides use the screen width at init time.
        int displayWidth = ScreenInfo.getInstance().getWidth();
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        slideInAnimator = ObjectAnimator.ofFloat(contentView, "translationX", displayWidth, 0);
        slideInAnimator.setDuration(200L);
        slideInAnimator.setInterpolator(interpolator);
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // onSlideInDone runs before onSlideInFinished.
                hidden = true;
                onSlideInDone();
                onSlideInFinished();
            }
        });

        slideOutAnimator = ObjectAnimator.ofFloat(contentView, "translationX", 0, displayWidth);
        slideOutAnimator.setDuration(200L);
        slideOutAnimator.setInterpolator(interpolator);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                hidden = false;
                onSlideOutFinished();
            }
        });

        // The layout must contain btn_back, or findViewById returns null and this line throws.
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void release() {
        // After release the animators are null, so slideIn and slideOut must not be called again.
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        slideInAnimator = null;

        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        slideOutAnimator = null;
    }

    public void slideOut() {
        // A request made during either slide is ignored, not queued.
        if (!animating) {
            animating = true;
            slideOutAnimator.start();
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public abstract void onSlideInFinished();

    public void onSlideOutFinished() {
    }

    public void onSlideInDone() {
    }

    public void slideIn() {
        // Ignored while either slide is running.
        if (!animating) {
            animating = true;
            slideInAnimator.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            slideOut();
        }
    }
}
