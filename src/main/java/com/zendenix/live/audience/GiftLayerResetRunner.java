package com.zendenix.live.audience;

/**
 * Frees the full-screen gift player after its play time when the manager's handler is gone: the
 * gift layer is reset, and queued gifts are kept.
 */
final class GiftLayerResetRunner implements Runnable {
    private final GiftAnimationManager manager;

    GiftLayerResetRunner(GiftAnimationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.reset(false);
    }
}
