/*
 * Builds a list of per-minute coin prices from the app config and keeps exactly one of them
 * highlighted as the current choice. The constructor parses the configured values into beans and
 * preselects the one equal to the passed-in coin, or else the first. One shared click listener
 * reads each row's position from the view tag that bind stores, and moves the checked flag and
 * selectedIndex together. getSelectedCoin reads the same index to report the current choice.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveTimeChargeBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTimeChargeAdapter extends RecyclerView.Adapter<LiveTimeChargeAdapter.TimeChargeViewHolder> {

    private LayoutInflater inflater;
    private List<LiveTimeChargeBean> charges;
    /**
     * Color int taken from the theme attribute, used for the checked row; textColor is used for
     * every other row.
     */
    private int checkedTextColor;
    private int textColor;
    private String coinName;
    private View.OnClickListener itemClickListener;

    /**
     * Index into charges of the checked bean, or -1 while nothing is checked, which only happens
     * when the config gives no values.
     */
    private int selectedIndex = -1;

    public LiveTimeChargeAdapter(Context context, int coin) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references, so value.data is used as the
        // final color int.
        context.getTheme().resolveAttribute(R.attr.attr_global, value, true);
        checkedTextColor = value.data;
        textColor = ContextCompat.getColor(context, R.color.textColor);
        charges = new ArrayList<>();
        ConfigBean configBean = UserManager.getInstance().getConfig();
        if (configBean != null) {
            coinName = configBean.getCoinName();
            String[] arr = configBean.getLiveTimeCoin();
            if (arr != null) {
                int i = 0, length = arr.length;
                int key;
                LiveTimeChargeBean bean;
                for (; i < length; i++) {
                    // Each config entry must be decimal text; a non-numeric entry makes parseInt
                    // throw and the constructor fails.
                    key = Integer.parseInt(arr[i]);
                    bean = new LiveTimeChargeBean(key);
                    // Example: config values 10, 20, 30 with coin 20 check the second bean and set
                    // selectedIndex to 1; coin 25 matches none and falls through to the fallback
                    // below.
                    if (key == coin) {
                        bean.setChecked(true);
                        selectedIndex = i;
                    }
                    charges.add(bean);
                }
                // No matching coin: fall back to the first option
                if (selectedIndex < 0 && !charges.isEmpty()) {
                    selectedIndex = 0;
                    charges.get(0).setChecked(true);
                }
            }
        }
        inflater = LayoutInflater.from(context);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the adapter position written by bind, so rows that have not been
                // bound yet carry no tag and are ignored.
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (Integer) tag;
                    // Tapping the row that is already checked returns early, so no row is redrawn.
                    if (selectedIndex == position) {
                        return;
                    }
                    // Only the old and new rows are notified, so just those two rebind with their
                    // new text colors.
                    if (selectedIndex >= 0 && selectedIndex < charges.size()) {
                        charges.get(selectedIndex).setChecked(false);
                        notifyItemChanged(selectedIndex);
                    }
                    charges.get(position).setChecked(true);
                    notifyItemChanged(position);
                    selectedIndex = position;
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    @Override
    public TimeChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeChargeViewHolder(inflater.inflate(R.layout.item_live_time_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeChargeViewHolder holder, int position) {
        holder.bind(charges.get(position), position);
    }
    public int getSelectedCoin() {
        // Returns 0 when no option exists, for example when the config is null or lists no values.
        if (selectedIndex >= 0 && selectedIndex < charges.size()) {
            return charges.get(selectedIndex).getCoin();
        }
        return 0;
    }

    class TimeChargeViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public TimeChargeViewHolder(View itemView) {
            super(itemView);
            // The inflated item layout's root must itself be a TextView, or this cast throws.
            label = (TextView) itemView;
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveTimeChargeBean bean, int position) {
            itemView.setTag(position);
            // For a coin value of 20 the label reads "20", then a space, the coin name, a slash
            // and the localized minute string.
            String text = String.format("%d %s/%s", bean.getCoin(), coinName,
                    LocaleStrings.getLocalizedString(R.string.live_minute));
            label.setText(text);
            if (bean.isChecked()) {
                label.setTextColor(checkedTextColor);
            } else {
                label.setTextColor(textColor);
            }
        }
    }
}
