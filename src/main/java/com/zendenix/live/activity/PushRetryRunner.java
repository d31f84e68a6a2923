package com.zendenix.live.activity;

import com.zendenix.live.contract.PlayerCallback;

/**
 * Posted when the push stops: it asks the pusher's listener to rebuild the push (onRetry).
 */
final class PushRetryRunner implements Runnable {
    private final PlayerCallback callback;

    PushRetryRunner(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onRetry();
    }
}
