/*
 * Adapts an item-click event into a call on LiveReadyView.handleGiftEvent, passing the index fixed
 * at construction, the clicked item cast to String, and its position.
 */
package com.zendenix.live.views;

import com.zendenix.common.interfaces.ItemClickListener;

public final class ForwardingCallback implements ItemClickListener {
    private final LiveReadyView target;
    private final int index;

    public ForwardingCallback(LiveReadyView handler, int index) {
        this.target = handler;
        this.index = index;
    }

    @Override
    public final void onItemClick(Object item, int position) {
        onResult(item, position);
    }

    public final void onResult(Object item, int position) {
        this.target.handleGiftEvent(this.index, (String)item, position);
    }
}
