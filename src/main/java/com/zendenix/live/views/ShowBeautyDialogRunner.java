/*
 * Runnable that calls showBeautyDialog on the AnchorFuncView given at construction, so the call
 * can be posted or scheduled.
 */
package com.zendenix.live.views;

public final class ShowBeautyDialogRunner implements Runnable {

    private final AnchorFuncView anchorFuncView;

    public ShowBeautyDialogRunner(AnchorFuncView anchorFuncView) {
        this.anchorFuncView = anchorFuncView;
    }

    @Override
    public final void run() {
        this.anchorFuncView.showBeautyDialog();
    }
}
