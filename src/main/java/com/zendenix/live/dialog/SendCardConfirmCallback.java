/*
 * Adapts a confirm-dialog callback to a send-card listener, passing the dialog and its text along
 * with the view captured at construction.
 */
package com.zendenix.live.dialog;

import android.app.Dialog;
import android.view.View;

import com.zendenix.common.utils.DialogUtils;

public final class SendCardConfirmCallback implements DialogUtils.DialogCallback {
    private final ConsumeListDialog.SendCardClickListener callback;
    private final View view;

    public SendCardConfirmCallback(final ConsumeListDialog.SendCardClickListener callback, final View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onConfirm(final Dialog dialog, final String text) {
        // Nothing is checked here. A null listener fails on confirm.
        callback.onConfirm(view, dialog, text);
    }
}
