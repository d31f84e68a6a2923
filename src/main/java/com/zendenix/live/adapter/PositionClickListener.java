/*
 * Forwards a click to GiftCountAdapter.handleClick, together with the row position fixed at
 * construction.
 */
package com.zendenix.live.adapter;

import android.view.View;

/**
 * 将点击连同条目位置转发给适配器
 *
 */
public final class PositionClickListener implements View.OnClickListener {
    private final GiftCountAdapter host;
    /**
     * Captured once and not updated if rows move.
     */
    private final int position;

    public PositionClickListener(GiftCountAdapter adapter, int pos) {
        this.host = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        this.host.handleClick(position, view);
    }
}
