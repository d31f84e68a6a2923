package com.zendenix.live.audience;

import android.app.Dialog;

import com.zendenix.common.utils.DialogUtils;

/**
 * A confirm on the dialog pays the room charge through the presenter, and cancel does nothing.
 */
class PresenterCancelListener implements DialogUtils.CancelListener {
    final AudienceRoomPresenter presenter;

    PresenterCancelListener(AudienceRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm(Dialog dialog, String content) {
        presenter.payRoomCharge();
    }
}
