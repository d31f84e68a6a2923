/*
 * Calls disableScroll on the given ScrollLayoutManager when run, so the call can be posted and
 * performed later.
 */
package com.zendenix.live.custom;

public final class ScrollLayoutRunnable implements Runnable {

    private final ScrollLayoutManager manager;

    public ScrollLayoutRunnable(ScrollLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.disableScroll();
    }
}
