package com.zendenix.live.views;

/**
 * Calls showToyDisconnectTip on owner when run. It keeps a strong reference to owner while reachable.
 */
public final class ShowToyDisconnectTipRunner implements Runnable {
    private final LiveRoomView owner;

    public ShowToyDisconnectTipRunner(LiveRoomView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.showToyDisconnectTip();
    }
}
