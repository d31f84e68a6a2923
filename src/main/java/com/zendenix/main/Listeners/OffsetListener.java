package com.zendenix.main.Listeners;

import android.support.design.widget.AppBarLayout;

/**
 * Reports the app bar's state instead of its offset: 1 expanded, 2 collapsed, 3 in between. A state
 * is reported only when it changes.
 */
public abstract class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private int state;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int now = verticalOffset == 0 ? 1 : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? 2 : 3;
        if (now != state) {
            state = now;
            onAppBarStateChanged(appBarLayout, now);
        }
    }

    public abstract void onAppBarStateChanged(AppBarLayout appBarLayout, int state);
}
