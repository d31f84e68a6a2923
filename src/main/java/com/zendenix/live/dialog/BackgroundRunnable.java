package com.zendenix.live.dialog;

/**
 * Holds the dialog and calls showCardBackground on it to restore the card background after the delay.
 */
public final class BackgroundRunnable implements Runnable {
    private final LoveCardDialog dialog;

    public BackgroundRunnable(LoveCardDialog loveCardDialog) {
        this.dialog = loveCardDialog;
    }

    @Override
    public final void run() {
        this.dialog.showCardBackground();
    }
}
