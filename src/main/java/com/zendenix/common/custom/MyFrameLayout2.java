/*
 * A frame layout whose height is fixed from its own measured width: the width times a ratio, plus
 * a vertical offset. Both come from XML, with defaults of 1 and 0, so an unconfigured layout is
 * square.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zendenix.common.R;

/**
 * 描述：以宽为基准
 */
public class MyFrameLayout2 extends FrameLayout {

    private float ratio;
    private float offsetY;

    public MyFrameLayout2(Context context) {
        this(context, null);
    }

    public MyFrameLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFrameLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyFrameLayout2);
        ratio = typedArray.getFloat(R.styleable.MyFrameLayout2_mfl_ratio, 1f);
        offsetY = typedArray.getDimension(R.styleable.MyFrameLayout2_mfl_offestY, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded. Width 1080, ratio 0.5 and offset 40 give an exact
        // height of 580; the width spec's size is used whatever its mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio + offsetY), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
