/*
 * Forwards a click to the consume list dialog's close handler, so the dialog can be closed from
 * any view.
 */
package com.zendenix.live.dialog;

import android.view.View;

public final class ConsumeDialogCloseClickListener implements View.OnClickListener
{
    private final ConsumeListDialog dialog;

    public ConsumeDialogCloseClickListener(ConsumeListDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.onCloseClick(view);
    }
}
