/*
 * Forwards every click to the given LiveUserAdapter's onItemClick, so one listener instance can
 * serve many views.
 */
package com.zendenix.live.adapter;

import android.view.View;

public final class HandlerClickListener implements View.OnClickListener {
    private final LiveUserAdapter handler;

    public HandlerClickListener(LiveUserAdapter provider) {
        handler = provider;
    }

    @Override
    public final void onClick(View view) {
        handler.onItemClick(view);
    }
}
