/*
 * Wraps a PlaybackTarget so that its refresh call can be posted or scheduled as a Runnable.
 */
package com.zendenix.live.audience;

public final class RefreshTask implements Runnable {
    private final PlaybackTarget target;

    public RefreshTask(PlaybackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.refresh();
    }
}
