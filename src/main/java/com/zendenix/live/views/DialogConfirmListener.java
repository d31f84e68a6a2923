/*
 * Passes a dialog's confirmed text on to LiveReadyView.onTicketPriceEntered. It adds the room type
 * bean captured at construction, so the handler knows which room type the entered value belongs
 * to.
 */
package com.zendenix.live.views;

import android.app.Dialog;

import com.zendenix.common.utils.DialogUtils;
import com.zendenix.live.bean.LiveRoomTypeBean;

public final class DialogConfirmListener implements DialogUtils.DialogCallback {
  private final LiveReadyView handler;
  private final LiveRoomTypeBean bean;

  public DialogConfirmListener(LiveReadyView handler, LiveRoomTypeBean bean) {
    this.handler = handler;
    this.bean = bean;
  }

  @Override
  public final void onConfirm(Dialog dialog, String content) {
    // The dialog is passed along as well, so the handler can decide whether to dismiss it.
    handler.onTicketPriceEntered(bean, dialog, content);
  }
}
