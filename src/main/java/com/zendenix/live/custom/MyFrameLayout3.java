/*
 * Frame layout that ignores its parent's size and measures itself as a fixed fraction of the
 * screen in both directions. The fraction is read from the mfl3_ratio attribute and defaults to 1.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.zendenix.live.R;

public class MyFrameLayout3 extends FrameLayout {

    private int screenWidth;

    private int screenHeight;

    private float ratio;

    public MyFrameLayout3(Context context) {
        this(context, null);
    }

    public MyFrameLayout3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFrameLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The screen size is read once at construction, so this instance does not pick up later
        // changes to the display metrics.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyFrameLayout3);
        ratio = ta.getFloat(R.styleable.MyFrameLayout3_mfl3_ratio, 1f);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both specs are EXACTLY: on a 1080×1920 screen with ratio 0.5 this view is 540×960
        // whatever the layout asks for, and the casts truncate any fraction.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (screenWidth * ratio), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (screenHeight * ratio), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
