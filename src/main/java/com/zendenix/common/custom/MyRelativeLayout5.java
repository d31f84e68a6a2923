/*
 * A relative layout whose height is fixed at its width plus 100 pixels.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout5 extends RelativeLayout {
    public MyRelativeLayout5(Context context) {
        super(context);
    }

    public MyRelativeLayout5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        // The spec is already packed with EXACTLY mode, and adding 100 to the packed int raises
        // only its size part; a 720 px width gives an exact height of 820.
        height += 100;
        super.onMeasure(widthMeasureSpec, height);
    }
}
