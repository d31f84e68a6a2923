package com.zendenix.live.dialog;

import android.view.View;

/**
 * Forwards every click on the attached view to the dialog's onCloseClick.
 */
public final class DelegatingClickListener3 implements View.OnClickListener
{
    private final ConsumeListDialog dialog;

    public DelegatingClickListener3(ConsumeListDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.onCloseClick(view);
    }
}
