/*
 * Click listener that forwards every click to the lottery dialog's onCancel, passing along the
 * clicked view.
 */
package com.zendenix.live.dialog;

import android.view.View;

public final class ViewClickDelegate implements View.OnClickListener {
    private final LotteryChooseDialog dialog;

    public ViewClickDelegate(LotteryChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onCancel(view);
    }
}
