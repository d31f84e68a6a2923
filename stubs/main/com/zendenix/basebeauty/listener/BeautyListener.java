// Stand-in for the beauty module's listener (com.zendenix.basebeauty, not in the first commit): the
// levels that the beauty panel changes.
package com.zendenix.basebeauty.listener;

public interface BeautyListener {
    void onBeautyLevelChanged(int value);

    void onWhiteLevelChanged(int value);
}
