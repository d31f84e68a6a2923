package com.zendenix.live.activity;

import android.app.Dialog;

import com.zendenix.common.utils.DialogUtils;

/**
 * Confirming the "push failed" dialog, after the retries are used up, ends the live.
 */
final class PushFailedCallback implements DialogUtils.DialogCallback {
    private final LiveAnchorActivity activity;

    PushFailedCallback(LiveAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, String content) {
        dialog.dismiss();
        activity.endLive(false);
    }
}
