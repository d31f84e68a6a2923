/*
 * Shows lucky-gift wins one at a time as three chained animations: the banner slides in from the
 * right, the tip text scrolls across it twice, then the banner slides out left. Each stage's end
 * listener starts the next. The slide-out listener clears busy and shows the next queued win, so
 * showLuckWin calls made during a run are queued instead of interrupting it.
 */
package com.zendenix.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveLuckGiftWinBean;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 幸运礼物中奖跑马灯动画
 */
public class LuckGiftMarqueeView extends BaseView {


    private TextView tipView;
    private View rootView;
    /**
     * Parent width in pixels that the banner and text travel; refreshed in showLuckWin when the
     * parent's width changes.
     */
    private int distance;
    private int margin;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator tipAnimator;
    private ObjectAnimator slideOutAnimator;
    /**
     * True from the start of slide-in until slide-out ends; showLuckWin queues wins while it is
     * set.
     */
    private boolean busy;
    private String tipFormat;
    private ConcurrentLinkedQueue<LiveLuckGiftWinBean> pendingQueue;

    public LuckGiftMarqueeView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_luck_anim;
    }

    @Override
    public void initViews() {
        pendingQueue = new ConcurrentLinkedQueue<>();
        tipFormat = LocaleStrings.getLocalizedString(R.string.live_gift_luck_tip);
        rootView = findViewById(R.id.root);
        tipView = findViewById(R.id.luck_gift_tip);
        // May still be 0 if the parent has not been laid out yet; showLuckWin re-reads the width
        // before each run.
        distance = parentView.getWidth();
        margin = DensityUtils.dpToPx(20);
        rootView.getLayoutParams().width = distance + margin;
        rootView.requestLayout();
        tipView.setTranslationX(distance);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // The banner enters from just past the right edge and stops at -margin, so its extra
        // margin width hangs off the left; e.g. a 1080 px parent and a 60 px margin move it from
        // 1080 to -60.
        slideInAnimator = ObjectAnimator.ofFloat(rootView, "translationX", distance, -margin);
        slideInAnimator.setDuration(400);
        slideInAnimator.setInterpolator(linearInterpolator);
        slideInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (tipAnimator != null) {
                    tipAnimator.start();
                }
            }
        });
        slideOutAnimator = ObjectAnimator.ofFloat(rootView, "translationX", -margin, -margin - distance);
        slideOutAnimator.setDuration(400);
        slideOutAnimator.setInterpolator(linearInterpolator);
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Cleared before polling so the showLuckWin call below is not itself queued.
                busy = false;
                if (pendingQueue != null) {
                    LiveLuckGiftWinBean bean = pendingQueue.poll();
                    if (bean != null) {
                        showLuckWin(bean);
                    }
                }
            }
        });
        // A single placeholder value; showLuckWin sets the real start and end before each run.
        // With one repeat the scroll plays twice, 6000 ms in total.
        tipAnimator = ObjectAnimator.ofFloat(tipView, "translationX", 0);
        tipAnimator.setDuration(3000);
        tipAnimator.setInterpolator(linearInterpolator);
        tipAnimator.setRepeatCount(1);
        tipAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (slideOutAnimator != null) {
                    slideOutAnimator.start();
                }
            }
        });
    }

    @Override
    public void release() {
        if(slideInAnimator!=null){
            slideInAnimator.cancel();
            slideInAnimator.removeAllListeners();
            slideInAnimator.removeAllUpdateListeners();
        }
        if(slideOutAnimator!=null){
            slideOutAnimator.cancel();
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.removeAllUpdateListeners();
        }
        if(tipAnimator!=null){
            tipAnimator.cancel();
            tipAnimator.removeAllListeners();
            tipAnimator.removeAllUpdateListeners();
        }
        if(pendingQueue!=null){
            pendingQueue.clear();
        }
        slideInAnimator=null;
        slideOutAnimator=null;
        tipAnimator=null;
        pendingQueue=null;
    }

    public void stopAnimations() {
        // A cancelled Animator still reports onAnimationEnd, so each cancel below starts the next
        // stage, which the following cancel stops. The queue is cleared first so the slide-out
        // listener finds nothing to show, and busy ends false.
        if (pendingQueue != null) {
            pendingQueue.clear();
        }
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        if (tipAnimator != null) {
            tipAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        // Parks the banner fully off-screen left, where a slide-out would leave it.
        rootView.setTranslationX(-margin - distance);
    }


    public void showLuckWin(LiveLuckGiftWinBean bean) {
        if (busy) {
            if (pendingQueue != null) {
                pendingQueue.offer(bean);
            }
            return;
        }
        busy = true;
        tipView.setText(String.format(tipFormat, bean.getUserNiceName(), bean.getGiftName(), bean.getLuckTime()));
        // Unspecified measure specs give the text's natural width, which sets the scroll's end
        // point.
        tipView.measure(0, 0);
        int d = parentView.getWidth();
        if (distance != d) {
            distance = d;
            rootView.getLayoutParams().width = d + margin;
            rootView.requestLayout();
            tipView.setTranslationX(d);
            slideInAnimator.setFloatValues(d, -margin);
            slideOutAnimator.setFloatValues(-margin, -margin - d);
        }
        // The text scrolls from the right edge until it has fully passed the left; e.g. a 1080 px
        // parent and 1500 px of text travel 2580 px per pass.
        tipAnimator.setFloatValues(d, -tipView.getMeasuredWidth());
        slideInAnimator.start();
    }
}
