/*
 * A ViewPager whose height is forced to exactly half the width it is offered, giving a 2:1 page
 * area.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GiftPageViewPager extends ViewPager {

    public GiftPageViewPager(Context context) {
        this(context, null);
    }

    public GiftPageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int halfWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
        // Any height spec from the layout is discarded: a 1080 px width yields a 540 px height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
