package com.zendenix.live.dialog;

import android.view.View;

/**
 * Takes the clicks that ViewClickHostListener routes to it.
 */
public interface ViewClickHost {
    void onViewClick(View view);
}
