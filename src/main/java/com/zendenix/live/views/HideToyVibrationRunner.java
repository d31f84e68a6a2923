/*
 * Runnable that calls hideToyVibration on the stored LiveRoomView, so the call can be posted or
 * delayed.
 */
package com.zendenix.live.views;

public final class HideToyVibrationRunner implements Runnable {

    private final LiveRoomView liveRoom;

    public HideToyVibrationRunner(LiveRoomView liveRoomView) {
        this.liveRoom = liveRoomView;
    }

    @Override
    public final void run() {
        this.liveRoom.hideToyVibration();
    }
}
