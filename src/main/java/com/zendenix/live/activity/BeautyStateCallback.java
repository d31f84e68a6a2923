package com.zendenix.live.activity;

import com.zendenix.basebeauty.listener.BeautyListener;

/**
 * The beauty panel's level changes, handed to the anchor activity.
 */
final class BeautyStateCallback implements BeautyListener {
    private final LiveAnchorActivity activity;

    BeautyStateCallback(LiveAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeautyLevelChanged(int value) {
        activity.onBeautyLevelChanged(value);
    }

    @Override
    public void onWhiteLevelChanged(int value) {
        activity.onWhiteLevelChanged(value);
    }
}
