// Stand-in for FlycoTabLayout's SegmentTabLayout (not served here): a row of text tabs made from
// an array of titles.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.base.TabLayoutHelper;

import java.util.Arrays;

public class SegmentTabLayout extends TabLayoutHelper {
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        setTitles(Arrays.asList(titles));
    }
}
