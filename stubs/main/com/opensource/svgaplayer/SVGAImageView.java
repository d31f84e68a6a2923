// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, not served here). It draws no
// sprites: it shows a solid placeholder of the movie's view box, plays once through the movie's
// frames at its frame rate, reporting each frame, and reports the end.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(0xCCFFB300);
        placeholder.setCornerRadius(24);
        placeholder.setSize((int) videoItem.getVideoSize().getWidth(), (int) videoItem.getVideoSize().getHeight());
        setImageDrawable(placeholder);
    }

    public void startAnimation() {
        if (videoItem == null) return;
        stopAnimation(false);
        final int frames = Math.max(videoItem.frames, 1);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / videoItem.fps);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int lastFrame = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                if (frame != lastFrame && callback != null) {
                    lastFrame = frame;
                    callback.onStep(frame, (frame + 1) / (double) frames);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) callback.onFinished();
            }
        });
        animator.start();
    }

    /** Stops without reporting; with clear, the placeholder goes too. */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        if (clear) setImageDrawable(null);
    }
}
