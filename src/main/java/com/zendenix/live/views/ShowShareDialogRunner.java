package com.zendenix.live.views;

/**
 * Runnable that shows the given view's share dialog when run.
 */
public final class ShowShareDialogRunner implements Runnable{
    private final LiveAudienceView audienceView;
    public ShowShareDialogRunner(LiveAudienceView audienceView){
        this.audienceView = audienceView;
    }
    @Override
    public final void run() {
        this.audienceView.showShareDialog();
    }
}
