/*
 * Forwards a chooser dialog's selection, with its event key and position unchanged, to
 * LiveReadyView.onModeChosen.
 */
package com.zendenix.live.views;

import com.zendenix.common.utils.DialogUtils;

public final class DelegatingListener implements DialogUtils.ChooserListener {
  private final LiveReadyView handler;

  public DelegatingListener(LiveReadyView handler) {
    this.handler = handler;
  }

  @Override
  public final void onChoose(String eventKey, int position) {
    handler.onModeChosen(eventKey, position);
  }
}
