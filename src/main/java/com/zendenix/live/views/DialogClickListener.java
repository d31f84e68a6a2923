/*
 * Click listener that passes its stored dialog and the clicked view to
 * ClickDispatcher.dispatchClick.
 */
package com.zendenix.live.views;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ClickDispatcher.dispatchClick(this.dialog, view);
    }
}
