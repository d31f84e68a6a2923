/*
 * Forwards a click to ChatAdapter.scrollToBottom, passing the ImageView captured at construction
 * along with the view that was clicked.
 */
package com.zendenix.live.adapter;

import android.view.View;
import android.widget.ImageView;

public final class ScrollToBottomClickListener implements android.view.View.OnClickListener {

    private final ChatAdapter target;
    private final ImageView imageView;

    public ScrollToBottomClickListener(ChatAdapter target, ImageView imageView) {
        this.target = target;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        target.scrollToBottom(imageView, view);
    }
}
