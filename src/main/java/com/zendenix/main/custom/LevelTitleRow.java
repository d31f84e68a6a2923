/*
 * Builds one table row of a level table from a list of cell strings. Mode 0 makes a header row of
 * bold, centered text cells. Any other mode makes a data row whose first cell shows a centered
 * icon chosen from items.get(0) through WalletHelper, followed by text cells. initCellParams must
 * run before buildViews, because every cell is added with the shared cellParams.
 */
package com.zendenix.main.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zendenix.common.utils.DensityUtils;
import com.zendenix.luckylottery.ui.fragment.WalletHelper;
import com.zendenix.main.R;

import java.util.List;

public class LevelTitleRow extends TableRow {

	/**
	 * Cell values in column order; the list must hold at least columnCount entries, or buildViews
	 * throws IndexOutOfBoundsException.
	 */
	private List<String> items;
	private Context context;
	private int mode;
	private TableRow.LayoutParams cellParams;
	private int columnCount;

	public LevelTitleRow(Context context, List<String> items, int mode,
			int columnCount) {
		super(context);
		this.context = context;
		this.items = items;
		this.mode = mode;
		this.columnCount = columnCount;
		initCellParams();
		buildViews();
	}

	private void buildViews() {
		if (mode == 0) {
			for (int i = 0; i < columnCount; i++) {
				TextView view = new TextView(getContext());
				view.setTextColor(context.getResources().getColor(R.color.black));
				view.setTypeface(null, Typeface.BOLD);
				view.setGravity(Gravity.CENTER);
				view.setBackgroundResource(R.drawable.bg_level_header);
				view.setText(items.get(i));

				// The text fills its wrapper in both directions, so its header background covers
				// the whole cell.
				LinearLayout layout = new LinearLayout(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				layout.addView(view, params);

				addView(layout, cellParams);
			}
		} else {
			ImageView iconView = new ImageView(getContext());
			iconView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(40),
					DensityUtils.dpToPx(20)));
			// A generated id is required because ConstraintSet connects views only by id.
			iconView.setId(View.generateViewId());
			ConstraintLayout layout = new ConstraintLayout(getContext());
			layout.addView(iconView, 0);

			// Center the icon inside its cell
			ConstraintSet set = new ConstraintSet();
			// clone copies the layout's current children into the set, and applyTo writes the four
			// edge constraints back, which centers the icon.
			set.clone(layout);
			set.connect(iconView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			set.connect(iconView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
			set.connect(iconView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
			set.connect(iconView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
			set.applyTo(layout);

			// In a data row, column 0 is never shown as text; it is handed to WalletHelper to pick
			// the icon.
			new WalletHelper().setVipLevelIcon(context, items.get(0), iconView);

			layout.setBackgroundResource(R.drawable.bg_level_row);
			addView(layout, cellParams);

			// Starts at 1 because the icon cell already fills column 0.
			for (int i = 1; i < columnCount; i++) {
				TextView view = new TextView(getContext());
				view.setGravity(Gravity.CENTER);
				view.setBackgroundResource(R.drawable.bg_level_row);
				view.setText(items.get(i));
				addView(view, cellParams);
			}
		}
	}

	private void initCellParams() {
		// Up to four columns share 360dp by integer division, so 3 columns get 120dp each and 4
		// get 90dp. Five or more columns get a fixed 100dp each, so the row widens as columns are
		// added.
		if (columnCount <= 4) {
			cellParams = new TableRow.LayoutParams(
					DensityUtils.dpToPx(360 / columnCount),
					DensityUtils.dpToPx(40));
		} else {
			cellParams = new TableRow.LayoutParams(DensityUtils.dpToPx(100),
					DensityUtils.dpToPx(40));
		}
	}
}
