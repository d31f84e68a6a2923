package com.zendenix.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of a screen with its own layout. The constructor keeps the context and the parent and
 * passes the extra arguments to setTheme; inflate() puts the layout into the parent and runs
 * initViews.
 */
public abstract class BaseView {
    protected Context context;
    protected ViewGroup parentView;
    protected View contentView;

    public BaseView(Context context, ViewGroup parentView, Object... args) {
        this.context = context;
        this.parentView = parentView;
        setTheme(args);
    }

    protected abstract int getLayoutId();

    /** Reads the constructor's extra arguments; called before the layout is chosen. */
    protected void setTheme(Object... args) {
    }

    protected void initViews() {
    }

    public void inflate() {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        parentView.addView(contentView);
        initViews();
    }

    /** Puts the built layout back into the parent after removeFromParent. */
    public void addToParent() {
        if (contentView != null && contentView.getParent() == null) {
            parentView.addView(contentView);
        }
    }

    public void removeFromParent() {
        if (contentView != null && contentView.getParent() == parentView) {
            parentView.removeView(contentView);
        }
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void onDestroy() {
    }

    /** The piece is shown again, e.g. its page was selected. */
    public void onShow() {
    }

    /** Stops what the piece runs (requests, animations, handlers). */
    public void release() {
    }
}
