package com.zendenix.live.views;

import android.app.Dialog;

import com.zendenix.common.utils.DialogUtils;
import com.zendenix.live.bean.LiveRoomTypeBean;

/**
 * Confirm callback that passes the dialog and its text to GiftEventHandler.handleDialogResult,
 * along with the room type captured at construction.
 */
public final class DialogCallbackAdapter implements DialogUtils.DialogCallback {

    private final GiftEventHandler giftEventHandler;

    private final LiveRoomTypeBean liveRoomType;

    public DialogCallbackAdapter(GiftEventHandler giftEventHandler, LiveRoomTypeBean liveRoomType) {
        this.giftEventHandler = giftEventHandler;
        this.liveRoomType = liveRoomType;
    }

    @Override
    public final void onConfirm(Dialog dialog, String str) {
        this.giftEventHandler.handleDialogResult(this.liveRoomType, dialog, str);
    }
}
