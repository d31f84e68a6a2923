/*
 * Wraps a PlaybackTarget so that its notifyChanged call can be posted or scheduled as a Runnable.
 */
package com.zendenix.live.audience;

public final class NotifyTask implements Runnable {
    private final PlaybackTarget target;

    public NotifyTask(PlaybackTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.notifyChanged();
    }
}
