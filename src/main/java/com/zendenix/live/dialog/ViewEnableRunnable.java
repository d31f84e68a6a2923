/*
 * Holds one View and sets it enabled each time run is called.
 */
package com.zendenix.live.dialog;

import android.view.View;

public final class ViewEnableRunnable implements Runnable{
    private final View view;

    public ViewEnableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
