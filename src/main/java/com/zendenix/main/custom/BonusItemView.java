/*
 * Image view with a fixed aspect ratio, inherited from RatioImageView, that shows the bonus icon
 * when checked and shows nothing when unchecked.
 */
package com.zendenix.main.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.zendenix.common.custom.RatioImageView;
import com.zendenix.main.R;

public class BonusItemView extends RatioImageView {
	public BonusItemView(Context context) {
		super(context);
	}

	public BonusItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BonusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setChecked(boolean checked) {
		if (checked) {
			setImageResource(R.mipmap.icon_bonus_1);
		} else {
			// Clearing the drawable leaves the view empty but keeps its ratio-based size in the
			// layout.
			setImageDrawable(null);
		}
	}
}
