package com.zendenix.live.activity;

import android.view.View;

/**
 * Clicks in the anchor's room type panel go to LiveAnchorActivity.onRoomTypeClick.
 */
final class RoomTypeClickListener implements View.OnClickListener {
    private final LiveAnchorActivity activity;

    RoomTypeClickListener(LiveAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRoomTypeClick(view);
    }
}
