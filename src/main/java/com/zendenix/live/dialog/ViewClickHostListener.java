/*
 * Adapts a ViewClickHost to View.OnClickListener by passing every clicked view to the host's
 * onViewClick.
 */
package com.zendenix.live.dialog;

import android.view.View;

public final class ViewClickHostListener implements View.OnClickListener {
    private final ViewClickHost host;

    public ViewClickHostListener(ViewClickHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.onViewClick(view);
    }
}
