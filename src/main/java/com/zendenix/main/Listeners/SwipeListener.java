package com.zendenix.main.Listeners;

/** Told whether swiping (pull to refresh) may start, by the app bar's state. */
public interface SwipeListener {
    void setSwipeEnabled(boolean enabled);
}
