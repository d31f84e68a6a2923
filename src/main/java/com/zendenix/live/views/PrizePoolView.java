/*
 * Plays win announcements one at a time: showWin fills the avatar, name and coin views and scales
 * the win view in; when that ends the guang view spins and the meteor view sweeps diagonally
 * across, and when the spin ends the next queued win plays or the win view is hidden. The playing
 * flag and winQueue tie these steps together, so wins that arrive mid-show wait their turn.
 * initViews must run before showWin. resetAnimations stops everything but leaves the view usable,
 * while releaseAnimations also drops the queue and the listeners.
 */
package com.zendenix.live.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveGiftPrizePoolWinBean;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PrizePoolView extends BaseView {

    /**
     * Distance in pixels (120 dp) that the meteor starts off-screen; it is also used for the reset
     * position.
     */
    private int meteorOffset;

    /**
     * Wins that arrive while a show is playing; it is null after releaseAnimations, after which
     * such wins are dropped.
     */
    private ConcurrentLinkedQueue<LiveGiftPrizePoolWinBean> winQueue;

    private View meteorView;

    private ImageView avatarView;

    private TextView nameText;

    private TextView coinText;

    private View guangView;

    private View winView;

    private ValueAnimator moveAnimator;

    private ScaleAnimation scaleAnimation;

    private RotateAnimation rotateAnimation;

    /**
     * True from the start of showWin's animation until the rotation ends.
     */
    private boolean playing;

    public PrizePoolView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_prize_pool_1;
    }

    @Override
    public void initViews() {
        this.winQueue = new ConcurrentLinkedQueue<>();
        this.meteorOffset = DensityUtils.dpToPx(120);
        this.meteorView = findViewById(R.id.meteor);
        this.avatarView = (ImageView) findViewById(R.id.avatar);
        this.nameText = (TextView) findViewById(R.id.name);
        this.coinText = (TextView) findViewById(R.id.coin);
        this.guangView = findViewById(R.id.guang);
        this.winView = findViewById(R.id.win_view);
        // The end point is set again to the root width each time the sweep starts.
        this.moveAnimator = ValueAnimator.ofFloat(new float[]{(float) (-this.meteorOffset), (float) this.contentView.getWidth()});
        this.moveAnimator.setDuration(2000);
        this.moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PrizePoolView.this.meteorView != null) {
                    float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    PrizePoolView.this.meteorView.setTranslationX(floatValue);
                    // Y moves at 0.7 times X, so the meteor travels down and to the right: it
                    // starts at (-offset, -0.7 offset) and ends at (W, 0.7 W) for a root width W.
                    PrizePoolView.this.meteorView.setTranslationY(0.7f * floatValue);
                }
            }
        });
        // Grows the win view from 10% to full size about its own center (relative pivot 0.5 on
        // both axes) over 500 ms.
        this.scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, 1, 0.5f, 1, 0.5f);
        this.scaleAnimation.setDuration(500);
        this.scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            // rotateAnimation is read when the scale ends, by which time initViews has assigned
            // it; the spin and the meteor sweep start together.
            public void onAnimationEnd(Animation animation) {
                if (PrizePoolView.this.guangView != null) {
                    PrizePoolView.this.guangView.startAnimation(PrizePoolView.this.rotateAnimation);
                }
                if (PrizePoolView.this.moveAnimator != null) {
                    PrizePoolView.this.moveAnimator.setFloatValues((float) (-PrizePoolView.this.meteorOffset), (float) PrizePoolView.this.contentView.getWidth());
                    PrizePoolView.this.moveAnimator.start();
                }
            }
        });
        this.rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        this.rotateAnimation.setDuration(1000);
        // A repeat count of 2 gives three turns of 1000 ms, so a show lasts 3 s after the 500 ms
        // pop-in, and the meteor's 2 s sweep ends within that time.
        this.rotateAnimation.setRepeatCount(2);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The spin's end closes the show; playing is cleared before polling so the nested
                // showWin starts a new show instead of queuing again.
                PrizePoolView.this.playing = false;
                if (PrizePoolView.this.winQueue != null) {
                    LiveGiftPrizePoolWinBean liveGiftPrizePoolWinBean = (LiveGiftPrizePoolWinBean) PrizePoolView.this.winQueue.poll();
                    if (liveGiftPrizePoolWinBean != null) {
                        PrizePoolView.this.showWin(liveGiftPrizePoolWinBean);
                    } else if (PrizePoolView.this.winView != null && PrizePoolView.this.winView.getVisibility() == 0) {
                        PrizePoolView.this.winView.setVisibility(4);
                    }
                }
            }
        });
    }

    /**
     * Teardown: clears and drops the queue and removes every animation listener, so no chained
     * step runs afterwards.
     */
    public void releaseAnimations() {
        if (this.winQueue != null) {
            this.winQueue.clear();
        }
        this.winQueue = null;
        if (this.guangView != null) {
            this.guangView.clearAnimation();
        }
        if (this.winView != null) {
            this.winView.clearAnimation();
        }
        if (this.moveAnimator != null) {
            this.moveAnimator.cancel();
            this.moveAnimator.removeAllUpdateListeners();
            this.moveAnimator.removeAllListeners();
        }
        if (this.scaleAnimation != null) {
            this.scaleAnimation.cancel();
            this.scaleAnimation.setAnimationListener(null);
        }
        if (this.rotateAnimation != null) {
            this.rotateAnimation.cancel();
            this.rotateAnimation.setAnimationListener(null);
        }
    }

    /**
     * Stops every animation and discards pending wins but keeps the queue and the listeners, so
     * showWin can play again afterwards.
     */
    public void resetAnimations() {
        if (this.winQueue != null) {
            this.winQueue.clear();
        }
        if (this.scaleAnimation != null) {
            this.scaleAnimation.cancel();
        }
        if (this.rotateAnimation != null) {
            this.rotateAnimation.cancel();
        }
        if (this.moveAnimator != null) {
            this.moveAnimator.cancel();
        }
        if (this.meteorView != null) {
            // Parks the meteor off the top-left corner at (-offset, -offset).
            this.meteorView.setTranslationX((float) (-this.meteorOffset));
            this.meteorView.setTranslationY((float) (-this.meteorOffset));
        }
        if (this.guangView != null) {
            this.guangView.clearAnimation();
        }
        if (this.winView != null) {
            this.winView.clearAnimation();
            if (this.winView.getVisibility() == 0) {
                this.winView.setVisibility(4);
            }
        }
        this.playing = false;
    }

    public void showWin(LiveGiftPrizePoolWinBean liveGiftPrizePoolWinBean) {
        if (this.winView == null) {
            return;
        }
        // While a show runs, the win is queued (a null win is ignored) and played later from the
        // rotation's end listener.
        if (this.playing) {
            // queued wins are shown when the current animation ends
            if (this.winQueue != null && liveGiftPrizePoolWinBean != null) {
                this.winQueue.offer(liveGiftPrizePoolWinBean);
            }
            return;
        }
        // From here the bean must be non-null; its fields fill the views before the win view is
        // made visible and scaled in.
        this.playing = true;
        if (this.avatarView != null) {
            ImageLoader2.loadUrl(this.context, liveGiftPrizePoolWinBean.getAvatar(), this.avatarView);
        }
        if (this.nameText != null) {
            this.nameText.setText(liveGiftPrizePoolWinBean.getName());
        }
        if (this.coinText != null) {
            this.coinText.setText(liveGiftPrizePoolWinBean.getCoin());
        }
        if (this.winView.getVisibility() != 0) {
            this.winView.setVisibility(0);
        }
        this.winView.startAnimation(this.scaleAnimation);
    }
}
