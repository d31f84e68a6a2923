/*
 * SlidePanelView subclass built with a null context and parent. Its click and slide-in callbacks
 * do nothing; getLayoutId throws AbstractMethodError, and release throws NullPointerException
 * through throw null.
 */
package com.zendenix.live.views;

import android.view.View;

public class StubClickView extends SlidePanelView implements View.OnClickListener {

    protected StubClickView() {
        super(null, null);
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    public void release() {
        throw null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSlideInFinished() {
    }
}
