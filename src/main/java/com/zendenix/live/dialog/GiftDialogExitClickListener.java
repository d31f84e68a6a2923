/*
 * Forwards a click on any view to the live gift dialog's exit handler.
 */
package com.zendenix.live.dialog;

import android.view.View;

public final class GiftDialogExitClickListener implements View.OnClickListener
{
    private final LiveGiftDialog dialog;

    public GiftDialogExitClickListener(LiveGiftDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.onExitClick(view);
    }
}
