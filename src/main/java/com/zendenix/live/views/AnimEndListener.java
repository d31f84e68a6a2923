/*
 * When the title slide-in ends, schedules the slide-out on the title view's handler after a pause.
 */
package com.zendenix.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimEndListener extends AnimatorListenerAdapter {
    final LiveTitleAnimView titleView;

    AnimEndListener(LiveTitleAnimView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 延迟2秒后执行消失动画
        if (this.titleView.handler != null) {
            // Nothing is scheduled once release has cleared the handler.
            this.titleView.handler.postDelayed(new DelayedRestartTask(this), 2000); // 2秒延迟

        }
    }
}
