package com.zendenix.live.views;

/**
 * Runnable that calls showToyBatteryLowTip on the given LiveRoomView.
 */
public final class ShowToyLowBatteryRunner implements Runnable {

    private final LiveRoomView liveRoomView;

    public ShowToyLowBatteryRunner(LiveRoomView liveRoomView) {
        this.liveRoomView = liveRoomView;
    }

    @Override
    public final void run() {
        this.liveRoomView.showToyBatteryLowTip();
    }
}
