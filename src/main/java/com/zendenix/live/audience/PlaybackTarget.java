package com.zendenix.live.audience;

/**
 * What NotifyTask and RefreshTask run on: the player side that is told of a change and refreshed.
 */
public interface PlaybackTarget {
    void notifyChanged();

    void refresh();
}
