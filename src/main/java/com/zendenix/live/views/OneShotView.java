/*
 * Abstract base view with a one-time gate: tryAcquire returns true once, then false until a
 * subclass sets available back to true; subclasses implement refresh.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zendenix.common.views.BaseView;

public abstract class OneShotView extends BaseView {

    protected boolean available = true;

    public OneShotView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    protected boolean tryAcquire() {
        if (available) {
            available = false;
            return true;
        }
        return false;
    }

    public abstract void refresh();
}
