/*
 * Base view whose subclasses implement loadData; checkFirstLoad returns true on its first call
 * only, so a subclass can run a load once.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zendenix.common.views.BaseView;

/**
 * 仅加载一次数据的View
 */

public abstract class LoadOnceView extends BaseView {

    protected boolean firstLoad = true;

    public LoadOnceView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract void loadData();

    protected boolean checkFirstLoad() {
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }
}
