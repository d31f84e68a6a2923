/*
 * Click listener that forwards every click to the dialog's onCloseClick, passing along the clicked
 * view.
 */
package com.zendenix.live.dialog;

import android.view.View;

public final class ButtonClickForwarder implements View.OnClickListener {
    private final LiveClassDialog dialog;

    public ButtonClickForwarder(LiveClassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onCloseClick(view);
    }
}
