package com.zendenix.main.Listeners;

/** Told whether the app bar is being scrolled up (true) or down (false). */
public interface ScrollListener {
    void onScroll(boolean up);
}
