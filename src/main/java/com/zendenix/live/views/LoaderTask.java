package com.zendenix.live.views;

/**
 * Runnable that shows the given view's share dialog when run.
 */
public final class LoaderTask implements Runnable{
    private final LiveAudienceView loader;
    public LoaderTask(LiveAudienceView loader){
        this.loader = loader;
    }
    @Override
    public final void run() {
        this.loader.showShareDialog();
    }
}
