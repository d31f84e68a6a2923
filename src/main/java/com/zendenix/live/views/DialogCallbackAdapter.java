package com.zendenix.live.views;

import android.app.Dialog;

import com.zendenix.common.utils.DialogUtils;
import com.zendenix.live.bean.LiveRoomTypeBean;

/**
 * Confirm callback that passes the dialog and its text to LiveReadyView.onPasswordEntered,
 * along with the room type captured at construction.
 */
public final class DialogCallbackAdapter implements DialogUtils.DialogCallback {

    private final LiveReadyView readyView;

    private final LiveRoomTypeBean liveRoomType;

    public DialogCallbackAdapter(LiveReadyView readyView, LiveRoomTypeBean liveRoomType) {
        this.readyView = readyView;
        this.liveRoomType = liveRoomType;
    }

    @Override
    public final void onConfirm(Dialog dialog, String str) {
        this.readyView.onPasswordEntered(this.liveRoomType, dialog, str);
    }
}
