package com.zendenix.live.dialog;

import android.view.View;

/**
 * Forwards every click, with its view, to the target's onViewClick.
 */
public final class ClickDelegate implements View.OnClickListener
{
  private final LiveContributeFragment target;

  public ClickDelegate(LiveContributeFragment paramLiveContributeFragment)
  {
    this.target = paramLiveContributeFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.target.onBackClick(paramView);
  }
}
