/*
 * Forwards touches to LiveRoomView.onChatTouch and returns its result, which tells the framework
 * whether the event was consumed.
 */
package com.zendenix.live.views;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {

    private final LiveRoomView liveRoomView;

    public TouchListener(LiveRoomView liveRoomView) {
        this.liveRoomView = liveRoomView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.liveRoomView.onChatTouch(view, motionEvent);
    }
}
