/*
 * Shows a compound drawable on each side of the text, each drawn at a width and height set in XML
 * rather than at its intrinsic size. The constructor reads the four sizes and four drawables from
 * attributes. The setters replace a drawable and invalidate the view. Every onDraw then pushes the
 * current four through the overridden setCompoundDrawablesWithIntrinsicBounds, which applies the
 * stored sizes as bounds before handing them to setCompoundDrawables. A side whose drawable is
 * null shows nothing.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zendenix.common.R;

public class DrawableTextView extends AppCompatTextView {

    /**
     * Pixel sizes per side, truncated from getDimension; an unset attribute gives 0, which leaves
     * that drawable with empty bounds. For example, 24dp at density 2.5 reads as 60.0 and is
     * stored as 60.
     */
    private int topWidth, topHeight;
    private int leftWidth, leftHeight;
    private int bottomWidth, bottomHeight;
    private int rightWidth, rightHeight;
    private Drawable topDrawable;
    private Drawable leftDrawable;
    private Drawable bottomDrawable;
    private Drawable rightDrawable;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        topWidth = (int)typedArray.getDimension(R.styleable.DrawableTextView_dt_top_width,0);
        topHeight = (int)typedArray.getDimension(R.styleable.DrawableTextView_dt_top_height,0);
        leftWidth =(int) typedArray.getDimension(R.styleable.DrawableTextView_dt_left_width,0);
        leftHeight = (int)typedArray.getDimension(R.styleable.DrawableTextView_dt_left_height,0);
        rightWidth = (int)typedArray.getDimension(R.styleable.DrawableTextView_dt_right_width,0);
        rightHeight = (int)typedArray.getDimension(R.styleable.DrawableTextView_dt_right_height,0);
        bottomWidth =(int) typedArray.getDimension(R.styleable.DrawableTextView_dt_bottom_width,0);
        bottomHeight =(int) typedArray.getDimension(R.styleable.DrawableTextView_dt_bottom_height,0);

        topDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_top_drawable);
        leftDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_left_drawable);
        rightDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_right_drawable);
        bottomDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_bottom_drawable);

        typedArray.recycle();

    }


    public Drawable getBottomDrawable() {
        return bottomDrawable;
    }

    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public Drawable getTopDrawable() {
        return topDrawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-applied on every draw so that a drawable swapped in by a setter gets its configured
        // bounds; the setters alone only store it and request a redraw.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void setBottomDrawable(Drawable bottomDrawable) {
        this.bottomDrawable = bottomDrawable;
        invalidate();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Bounds start at the origin and use the configured size, so a 60 by 40 setting gives (0,
        // 0, 60, 40) whatever the drawable's own size; null sides are skipped and passed on as
        // null.
        if (left != null)
            left.setBounds(0, 0, leftWidth, leftHeight);
        if (top != null)
            top.setBounds(0, 0, topWidth, topHeight);
        if (right != null)
            right.setBounds(0, 0, rightWidth, rightHeight);
        if (bottom != null)
            bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        setCompoundDrawables(left, top, right, bottom);
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        invalidate();
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        invalidate();
    }

    public void setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
        invalidate();
    }
}
