/*
 * Runs the title view's slide-out, aiming it just past the text's own width to the left.
 */
package com.zendenix.live.views;

class DelayedRestartTask implements Runnable {
    final AnimEndListener listener;

    DelayedRestartTask(AnimEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 重置动画参数并启动消失动画
        if (listener.titleView.fadeAnimator != null && listener.titleView.group != null) {
            // Example: width 300 px and gap 30 px give a range of 0 to -330.
            listener.titleView.fadeAnimator.setFloatValues(
                    0,
                    -listener.titleView.gap - listener.titleView.group.getWidth() // 使用间隔距离，向左移动文字宽度加间隔距离
            );
            listener.titleView.fadeAnimator.start();
        }
    }
}
