/*
 * Abstract contract for gift display views, built on BaseView. Subclasses supply data loading, tip
 * and luck-text display, animation cancelling and resetting.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zendenix.common.views.BaseView;
import com.zendenix.live.contract.BaseMarker;

/**
 * 礼物通用方法
 *
 */
public abstract class BaseGiftView extends BaseView implements BaseMarker {

    public BaseGiftView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract void loadData();

    public abstract void showTip(String msg);

    /**
     * The charge amount arrives as a String, so formatting is left to the implementation.
     */
    public abstract void showLuckText(String chargeDiamond);

    public abstract void cancelAnimations();

    public abstract void reset();
}
