/*
 * A ViewPager whose swiping can be switched off, either from XML through the canScroll attribute
 * (default true) or at runtime through setCanScroll. When scrolling is off, both touch hooks
 * return false, so the pager neither takes gestures from its children nor handles them itself.
 * When it is on, exceptions thrown by the base handling are caught and treated as not handled.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zendenix.common.R;

public class MyViewPager extends ViewPager {

    /**
     * 是否可以滚动
     */
    private boolean canScroll;


    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        // With null attributes, as from the one-argument constructor, the default of true applies.
        canScroll = typedArray.getBoolean(R.styleable.MyViewPager_canScroll, true);
        typedArray.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(canScroll) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(canScroll) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Takes effect from the next touch event; the current page is not changed.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
