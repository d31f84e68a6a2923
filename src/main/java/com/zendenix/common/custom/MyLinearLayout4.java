/*
 * A linear layout whose width is the screen width divided by a fractional count from XML, default
 * 1, so by default it spans the full screen. The parent's width spec is ignored, and the height is
 * measured normally.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zendenix.common.R;

public class MyLinearLayout4 extends LinearLayout {

    private float count;
    private int screenWidth;

    public MyLinearLayout4(Context context) {
        this(context, null);
    }

    public MyLinearLayout4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyLinearLayout4);

        // Kept as a float so that non-integer fractions of the screen are possible.
        count = typedArray.getFloat(R.styleable.MyLinearLayout4_mll4_count, 1);
        typedArray.recycle();

        initScreenWidth(context);
    }

    private void initScreenWidth(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 1080 px screen with a count of 2.5 gives an exact width of 432; with the default of 1
        // the width is 1080.
        int w = MeasureSpec.makeMeasureSpec((int) (screenWidth / count),
                MeasureSpec.EXACTLY);
        super.onMeasure(w, heightMeasureSpec);
    }
}
