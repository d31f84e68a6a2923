/*
 * Shows a list of price strings, with one selected row in the theme colour and the other rows in
 * grey. The strings are copied into an array at construction, so later changes to the caller's
 * list are not shown. A tap goes through onItemClick, which records the new selected position and
 * passes the row's text and position to the listener. It then rebinds every row so the old and new
 * highlights swap.
 */
package com.zendenix.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.live.R;

import java.util.List;

import com.zendenix.common.interfaces.ItemClickListener;

public class PriceCardAdapter extends RecyclerView.Adapter<PriceCardAdapter.PriceViewHolder> {
    private Context context;
    private String[] items;
    private LayoutInflater inflater;

    private ItemClickListener<String> listener;
    /**
     * -1 means no row is highlighted. The constructor may pass any index, for example 2 to start
     * with the third price selected.
     */
    int selectedPosition = -1;

    public PriceCardAdapter(Context context, List<String> list, int selectedPosition) {
        this.context = context;
        items = new String[list.size()];
        list.toArray(items);

        inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriceViewHolder(inflater.inflate(R.layout.item_live_card_price, parent, false));
    }

    public void onItemClick(int position, View view) {
        // Updated before the checks, so the selection moves even when no listener is set, but rows
        // are redrawn only when one is.
        selectedPosition = position;
        Object tag = view.getTag();
        if (tag != null) {
            if (listener != null) {
                listener.onItemClick((String) tag, selectedPosition);
                notifyDataSetChanged();
            }
        }
    }

    public void setListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PriceViewHolder vh, @SuppressLint("RecyclerView") int position) {
        if (selectedPosition == position) {
            TypedValue typedValue = new TypedValue();
            // The colour is read from the theme's attr_global attribute with references resolved,
            // and its data is used as the text colour.
            context.getTheme().resolveAttribute(R.attr.attr_global, typedValue, true);
            vh.countView.setTextColor(typedValue.data);
        }else {
            vh.countView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        vh.bind(items[position]);
        // The lambda captures the position of this bind, and each rebind replaces it with a
        // listener holding the current position.
        vh.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView countView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.tv_count);
        }

        void bind(String text) {
            // The text is stored as the tag because onItemClick reads the value it passes to the
            // listener from the tag, not from the array.
            itemView.setTag(text);
            countView.setText(text);
        }
    }
}
