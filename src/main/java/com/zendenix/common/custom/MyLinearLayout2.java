/*
 * A linear layout whose width is the screen width divided by a span count from XML, default 6,
 * ignoring the width its parent offers; the height is measured normally.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zendenix.common.R;

public class MyLinearLayout2 extends LinearLayout {

    private float width;
    private int spanCount;

    public MyLinearLayout2(Context context) {
        this(context, null);
    }

    public MyLinearLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Screen width in pixels, read once at construction and reused on every measure.
        width = context.getResources().getDisplayMetrics().widthPixels;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyLinearLayout2);
        spanCount = typedArray.getInteger(R.styleable.MyLinearLayout2_mll_span_count, 6);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a 1080 px screen and the default span of 6 this gives an exact width of 180; the
        // float result is truncated toward zero.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int)(width / spanCount), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
