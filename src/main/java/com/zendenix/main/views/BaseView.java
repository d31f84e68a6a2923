package com.zendenix.main.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendenix.common.utils.ThrottleUtils;

/**
 * A screen part that lives in a container of its activity (the main tabs and their pages). It is
 * built first, then inflated (which runs initViews and onInit) and attached to its container; the
 * activity tells it when it is shown or hidden and passes on resume, pause and destroy.
 */
public abstract class BaseView {
    protected Context context;
    /** The same context, under the name the Kotlin views use. */
    protected Context mContext;
    protected ViewGroup parentView;
    protected View contentView;
    private boolean shown;
    private boolean alive = true;

    public BaseView(Context context, ViewGroup parentView) {
        this.context = context;
        this.mContext = context;
        this.parentView = parentView;
    }

    protected abstract int getLayoutId();

    public void initViews() {
    }

    public void onInit() {
    }

    public void inflate() {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        initViews();
        onInit();
    }

    public void attach() {
        parentView.addView(contentView);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        contentView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            onShow();
        }
    }

    public void onShow() {
    }

    public boolean isVisibleToUser() {
        return shown;
    }

    public boolean isAlive() {
        return alive;
    }

    /** Whether a tap may start a game now: not within the fast-click interval of the last one. */
    protected boolean canPlay() {
        return ThrottleUtils.isNotFastClick();
    }

    public void refresh() {
    }

    public void refreshData() {
    }

    public void refreshCurrentPage() {
    }

    public void autoRefresh() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
    }

    public void onDestroy() {
        alive = false;
    }
}
