package com.zendenix.live.dialog;

import android.view.View;

/**
 * Forwards every click, with its view, to the target's onViewClick.
 */
public final class ClickDelegate implements View.OnClickListener
{
  private final TargetDialog target;

  public ClickDelegate(TargetDialog paramTargetDialog)
  {
    this.target = paramTargetDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.target.onViewClick(paramView);
  }
}
