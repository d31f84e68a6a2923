/*
 * Frame layout whose width is always exactly half the screen width, while its height follows the
 * parent's spec.
 */
package com.zendenix.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class MyFrameLayout4 extends FrameLayout {

    private int halfScreenWidth;

    public MyFrameLayout4(Context context) {
        this(context, null);
    }

    public MyFrameLayout4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFrameLayout4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Read once at construction; integer division truncates, so a 1081 px screen gives 540.
        halfScreenWidth = dm.widthPixels / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(halfScreenWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
