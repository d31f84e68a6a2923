package com.zendenix.live.gift;

/**
 * One second of the queue's remaining love time.
 */
final class GiftTickRunnable implements Runnable {
    private final GiftQueue queue;

    GiftTickRunnable(GiftQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.onTick();
    }
}
