/*
 * Image view with a start/stop shaking effect: a rotation about its center that swings between -15
 * and 15 degrees and reverses until it is stopped.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class MyImageView extends AppCompatImageView {

    private RotateAnimation shakeAnimation;

    /**
     * Guards the start and stop calls: a second startShake while shaking is ignored, and stopShake
     * clears only when a shake was started.
     */
    private boolean animating;

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        shakeAnimation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setDuration(200);
        // -1 is Animation.INFINITE; with REVERSE each 200 ms pass alternates direction, so a full
        // back-and-forth takes 400 ms.
        shakeAnimation.setRepeatCount(-1);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    public void startShake() {
        if (!animating) {
            animating = true;
            startAnimation(shakeAnimation);
        }
    }

    public void stopShake() {
        if (animating) {
            animating = false;
            clearAnimation();
        }
    }
}
