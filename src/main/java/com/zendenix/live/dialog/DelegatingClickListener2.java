package com.zendenix.live.dialog;

import android.view.View;

/**
 * Forwards every click on the attached view to the dialog's onExitClick.
 */
public final class DelegatingClickListener2 implements View.OnClickListener
{
    private final LiveGiftDialog dialog;

    public DelegatingClickListener2(LiveGiftDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.onExitClick(view);
    }
}
