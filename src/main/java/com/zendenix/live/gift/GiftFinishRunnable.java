package com.zendenix.live.gift;

import com.zendenix.live.bean.LiveReceiveGiftBean;

/**
 * Ends a love gift's vibration after its love_time: the gift leaves the queue and the next starts.
 */
final class GiftFinishRunnable implements Runnable {
    private final GiftQueue queue;
    private final LiveReceiveGiftBean gift;

    GiftFinishRunnable(GiftQueue queue, LiveReceiveGiftBean gift) {
        this.queue = queue;
        this.gift = gift;
    }

    @Override
    public void run() {
        queue.remove(gift);
    }
}
