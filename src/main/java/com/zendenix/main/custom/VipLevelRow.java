/*
 * Builds one row of a VIP level table. A position of 0 makes a header row of bold, centered text.
 * Any other position makes a content row whose first or last cell is an icon centered in a
 * ConstraintLayout. The type value decides which cells are added, in what order and with which
 * backgrounds. The constructor creates the bare views in initViews, then bindData fills them and
 * adds them to the row through addViewsForType or addRowViews.
 */
package com.zendenix.main.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zendenix.common.utils.DensityUtils;
import com.zendenix.luckylottery.data.response.VipInfoResponse;
import com.zendenix.luckylottery.ui.fragment.WalletHelper;
import com.zendenix.main.R;
import com.zendenix.main.bean.LevelBean;

public class VipLevelRow extends TableRow {

	private ImageView icon;
	private TextView levelNameView;
	private TextView rechargeView;
	private TextView maxRechargeView;
	private TextView thumbView;
	private ConstraintLayout container;
	/**
	 * For type 0 content rows, supplies the level passed to WalletHelper and the name, recharge
	 * and max recharge texts.
	 */
	private VipInfoResponse.AVipListBean vipInfo;
	private Context context;
	private LevelBean level;
	/**
	 * 0 builds the header row; any other value builds a content row.
	 */
	private int position;
	/**
	 * 0 gives four cells with drawable backgrounds, 1 and 2 give three cells on white, and any
	 * other value adds no cells.
	 */
	private int type;
	private TableRow.LayoutParams cellParams;

	public VipLevelRow(Context context, LevelBean levelBean, int position,
			int type) {
		super(context);
		this.context = context;
		this.level = levelBean;
		this.position = position;
		this.type = type;
		// initViews must run first, because bindData and both add helpers use the views and
		// cellParams it creates.
		initViews();
		bindData();
	}

	private void bindData() {
		if (position == 0) {// item header
			// The header shows the LevelBean's levelid, levelname, level_up and thumb as its four
			// texts, in that order.
			levelNameView.setText(level.levelid);
			rechargeView.setText(level.levelname);
			maxRechargeView.setText(level.level_up);
			thumbView.setText(level.thumb);
			TextView[] views = {levelNameView, rechargeView, maxRechargeView,
					thumbView};
			for (TextView view : views) {
				view.setTextColor(context.getResources().getColor(
						R.color.black));
				view.setTypeface(null, Typeface.BOLD);
				view.setGravity(Gravity.CENTER);
				if (type == 0) {
					view.setBackgroundResource(R.drawable.bg_level_header);
				} else {
					view.setBackgroundResource(R.color.white);
				}
			}
			// For types 1 and 2, thumbView is styled but never added, so the header has three
			// cells.
			addViewsForType();
		} else {// item contents
			// The icon gets a fixed 40x20dp size and a generated id, which the ConstraintSet below
			// needs to pin it to all four parent edges.
			icon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(40),
					DensityUtils.dpToPx(20)));
			icon.setId(View.generateViewId());
			container.addView(icon, 0);
			ConstraintSet set = new ConstraintSet();
			set.clone(container);
			set.connect(icon.getId(), ConstraintSet.TOP,
					ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			set.connect(icon.getId(), ConstraintSet.BOTTOM,
					ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
			set.connect(icon.getId(), ConstraintSet.START,
					ConstraintSet.PARENT_ID, ConstraintSet.START);
			set.connect(icon.getId(), ConstraintSet.END,
					ConstraintSet.PARENT_ID, ConstraintSet.END);
			set.applyTo(container);
			if (type == 0) {
				new WalletHelper().setVipLevelIcon(context, vipInfo.getLevel(),
						icon);
				levelNameView.setText(vipInfo.getLevel_name());
				rechargeView.setText(vipInfo.getRecharge());
				maxRechargeView.setText(vipInfo.getMax_recharge());
				container.setBackgroundResource(R.drawable.bg_level_row);
				levelNameView.setBackgroundResource(R.drawable.bg_level_row);
				rechargeView.setBackgroundResource(R.drawable.bg_level_row);
				maxRechargeView.setBackgroundResource(R.drawable.bg_level_row);
				thumbView.setBackgroundResource(R.drawable.bg_level_row);
			} else {
				// Types 1 and 2 load the icon from the LevelBean's thumb URL and show level_up and
				// levelname; maxRechargeView and thumbView stay empty and are not added.
				com.zendenix.common.image.ImageLoader2.loadUrl(context,
						level.thumb, icon);
				levelNameView.setText(level.level_up);
				rechargeView.setText(level.levelname);
				container.setBackgroundColor(getResources().getColor(R.color.white));
				levelNameView.setBackgroundColor(getResources().getColor(R.color.white));
				rechargeView.setBackgroundColor(getResources().getColor(R.color.white));
				maxRechargeView.setBackgroundColor(getResources().getColor(R.color.white));
				thumbView.setBackgroundColor(getResources().getColor(R.color.white));
			}
			// Set after both branches so the text cells are centered whatever the type.
			levelNameView.setGravity(Gravity.CENTER);
			rechargeView.setGravity(Gravity.CENTER);
			maxRechargeView.setGravity(Gravity.CENTER);
			thumbView.setGravity(Gravity.CENTER);

			addRowViews();
		}
	}

	private void initViews() {
		// All cells share these params: weight 1 splits the row width equally among the cells
		// added, and the height is a fixed 40dp.
		cellParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40), 1);
		container = new ConstraintLayout(context);
		icon = new ImageView(context);
		levelNameView = new TextView(context);
		rechargeView = new TextView(context);
		maxRechargeView = new TextView(context);
		thumbView = new TextView(context);
	}

	/**
	 * The header cell order matches the order in which bindData set the texts.
	 */
	private void addViewsForType() {
		switch (type) {
		case 1:
		case 2:
			addView(levelNameView, cellParams);
			addView(rechargeView, cellParams);
			addView(maxRechargeView, cellParams);
			break;
		case 0:
			addView(levelNameView, cellParams);
			addView(rechargeView, cellParams);
			addView(maxRechargeView, cellParams);
			addView(thumbView, cellParams);
			break;
		default:
			break;
		}
	}

	/**
	 * Content cell order depends on type. Type 0 puts the icon first, then name, recharge and max
	 * recharge. Types 1 and 2 put rechargeView (levelname) first, levelNameView (level_up) second
	 * and the icon last.
	 */
	private void addRowViews() {
		switch (type) {
		case 1:
		case 2:
			addView(rechargeView, cellParams);
			addView(levelNameView, cellParams);
			addView(container, cellParams);
			break;
		case 0:
			addView(container, cellParams);
			addView(levelNameView, cellParams);
			addView(rechargeView, cellParams);
			addView(maxRechargeView, cellParams);
			break;
		default:
			break;
		}
	}

}
