/*
 * Posted after a send tap; when run, it calls the panel's enableSend to turn the send button back
 * on.
 */
package com.zendenix.live.views;

public final class ReenableSendRunner implements Runnable {

    private final BaseGiftPanel basePanel;

    public ReenableSendRunner(BaseGiftPanel baseGiftPanel) {
        this.basePanel = baseGiftPanel;
    }

    @Override
    public final void run() {
        this.basePanel.enableSend();
    }
}
