package com.zendenix.live.views;

/**
 * Runnable that calls showBeautyDialog on the given AnchorFuncView.
 */
public final class PanelRefreshRunner implements Runnable {

    private final AnchorFuncView anchorFuncView;

    public PanelRefreshRunner(AnchorFuncView dialogAnchorSettings) {
        this.anchorFuncView = dialogAnchorSettings;
    }

    @Override
    public final void run() {
        this.anchorFuncView.showBeautyDialog();
    }
}
