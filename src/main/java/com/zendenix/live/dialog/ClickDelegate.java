package com.zendenix.live.dialog;

import android.view.View;

/**
 * Forwards every click, with its view, to the target's onBackClick.
 */
public final class ClickDelegate implements View.OnClickListener
{
  private final LiveContributeFragment target;

  public ClickDelegate(LiveContributeFragment fragment)
  {
    this.target = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.target.onBackClick(view);
  }
}
