/*
 * Slides a title in from the right over one second, holds it for two seconds, then slides it left
 * by its width plus a gap while fading it out. showTitle starts the chain. AnimEndListener
 * schedules the exit on the handler. DelayedRestartTask sets the exit range and starts it, reading
 * group, gap, handler and fadeAnimator from this view.
 */
package com.zendenix.live.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;

public class LiveTitleAnimView extends BaseView {
    private TextView tipView;
    View group;
    private ObjectAnimator slideInAnimator;
    ObjectAnimator fadeAnimator;
    /**
     * Assigned only in setTheme; null after release, which stops the exit from being scheduled.
     */
    Handler handler;
    private int startOffset;
    int gap;
    public LiveTitleAnimView(Context context, ViewGroup parentView, Handler handler) {
        super(context, parentView, handler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_title_anim;
    }

    @Override
    public void initViews() {
        group = findViewById(R.id.group);
        tipView = findViewById(R.id.tip);

        // 计算移动距离，初始位置在屏幕右侧外部
        startOffset = DensityUtils.dpToPx(500); // 屏幕右侧外部

        // 直线移动动画（从右向左匀速移动）
        slideInAnimator = ObjectAnimator.ofFloat(
                group,
                "translationX",
                startOffset, 0
        );
        slideInAnimator.setDuration(1000); // 1秒完成移动
        slideInAnimator.setInterpolator(new LinearInterpolator()); // 匀速运动
        slideInAnimator.addListener(new AnimEndListener(this));

        // 间隔距离（10dp转换为像素）
        gap = DensityUtils.dpToPx(10);

        // 消失动画 - 行尾渐出到无
        fadeAnimator = ObjectAnimator.ofFloat(
                group,
                "translationX",
                0
        );
        fadeAnimator.setDuration(1000); // 1秒动画时间
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 同时处理透明度变化，实现渐出到无效果
                float progress = animation.getAnimatedFraction();
                // Opacity follows the time fraction: halfway through, alpha is 0.5, and it ends
                // fully transparent.
                group.setAlpha(1 - progress);
            }
        });
    }

    @Override
    public void release() {
        // 清理动画
        if(slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator.removeAllListeners();
            slideInAnimator.removeAllUpdateListeners();
        }
        if(fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator.removeAllUpdateListeners();
        }
        // With no handler, an ending slide-in schedules nothing.
        handler = null;
    }

    /**
     * 取消所有动画
     */
    public void cancelAnimations() {
        if(slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        if(fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    @Override
    protected void setTheme(Object... args) {
        // The first argument must be a Handler, or the cast throws.
        handler = (Handler) args[0];
    }

    public void showTitle(String tips) {
        // Null or empty text shows nothing and starts no animation.
        if(TextUtils.isEmpty(tips)){
            return;
        }
        tipView.setText(tips);
        // A previous exit leaves the group transparent, so opacity is restored before sliding in
        // again.
        group.setAlpha(1f);
        slideInAnimator.start();
    }

}
