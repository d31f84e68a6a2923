/*
 * A radio button that draws its four compound drawables at sizes taken from layout attributes
 * instead of their own intrinsic sizes. The constructor reads per-side widths, heights and
 * drawables into fields. Each onDraw passes those fields through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which sets each drawable's bounds from the stored sizes
 * before handing it to setCompoundDrawables.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.zendenix.common.R;

public class DrawableRadioButton extends AppCompatRadioButton {

	/**
	 * Pixel sizes, truncated from dimension attributes (24.6px becomes 24). A missing attribute
	 * gives 0, so that drawable gets empty bounds.
	 */
	private int topWidth;
	private int topHeight;
	private int leftWidth;
	private int leftHeight;
	private int rightWidth;
	private int rightHeight;
	private int bottomWidth;
	private int bottomHeight;

	private Drawable topDrawable;
	private Drawable leftDrawable;
	private Drawable rightDrawable;
	private Drawable bottomDrawable;

	public DrawableRadioButton(Context context) {
		this(context, null);
	}

	public DrawableRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawableRadioButton(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// attrs is null when built through the one-argument constructor.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DrawableTextView);
		this.topWidth = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_top_width, 0);
		this.topHeight = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_top_height, 0);
		this.leftWidth = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_left_width, 0);
		this.leftHeight = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_left_height, 0);
		this.rightWidth = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_right_width, 0);
		this.rightHeight = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_right_height, 0);
		this.bottomWidth = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_bottom_width, 0);
		this.bottomHeight = (int) typedArray.getDimension(
				R.styleable.DrawableTextView_dt_bottom_height, 0);

		this.topDrawable = typedArray
				.getDrawable(R.styleable.DrawableTextView_dt_top_drawable);
		this.leftDrawable = typedArray
				.getDrawable(R.styleable.DrawableTextView_dt_left_drawable);
		this.rightDrawable = typedArray
				.getDrawable(R.styleable.DrawableTextView_dt_right_drawable);
		this.bottomDrawable = typedArray
				.getDrawable(R.styleable.DrawableTextView_dt_bottom_drawable);

		// Recycled only after every value has been read out; the copied ints and drawables stay in
		// the fields.
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Text is drawn first, then the stored drawables are reapplied, so changes made through
		// the setters appear only on a later draw.
		super.onDraw(canvas);
		this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable,
				rightDrawable, bottomDrawable);
	}

	/**
	 * Only stores the drawable; nothing here asks for a redraw.
	 */
	public void setBottomDrawable(Drawable bottomDrawable) {
		this.bottomDrawable = bottomDrawable;
	}

	// Uses the sizes from the layout attributes instead of the intrinsic ones
	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left,
			Drawable top, Drawable right, Drawable bottom) {
		// A null side is skipped and passed on as null, so that side shows no drawable.
		if (left != null) {
			left.setBounds(0, 0, leftWidth, leftHeight);
		}
		if (top != null) {
			top.setBounds(0, 0, topWidth, topHeight);
		}
		if (right != null) {
			right.setBounds(0, 0, rightWidth, rightHeight);
		}
		if (bottom != null) {
			bottom.setBounds(0, 0, bottomWidth, bottomHeight);
		}
		setCompoundDrawables(left, top, right, bottom);
	}

	public void setLeftDrawable(Drawable leftDrawable) {
		this.leftDrawable = leftDrawable;
	}

	public void setRightDrawable(Drawable rightDrawable) {
		this.rightDrawable = rightDrawable;
	}

	public void setTopDrawable(Drawable topDrawable) {
		this.topDrawable = topDrawable;
	}

}
