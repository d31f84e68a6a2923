/*
 * Lists seven fixed gift quantities, each paired by index with a description string, and
 * highlights the one at selectedPosition, starting from the position the caller passes in. Clicks
 * send the row's count string and index to an ItemClickListener, then redraw every row so only the
 * new choice keeps the highlight.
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

public class GiftCountAdapter extends RecyclerView.Adapter<GiftCountAdapter.GiftCountHolder> {
    private LayoutInflater inflater;
    private String[] counts;
    private String[] descriptions;
    private Context context;
    private com.zendenix.common.interfaces.ItemClickListener<String> listener;
    private int selectedPosition = -1;

    public GiftCountAdapter(Context context, int lastCountPosition) {
        this.context = context;
        // counts and descriptions must keep the same length and order: bind reads both with one
        // index, while getItemCount uses counts alone.
        counts = new String[]{"1", "10", "30", "66", "188", "520", "1314"};
        descriptions=new String[]{"一心一意","十全十美","想你","一切顺利","要抱抱","我爱你","一生一世"};
        inflater = LayoutInflater.from(context);
        selectedPosition = lastCountPosition;
    }

    @Override
    public int getItemCount() {
        return counts.length;
    }

    @Override
    public GiftCountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftCountHolder(inflater.inflate(R.layout.item_live_gift_count, parent, false));
    }

    /**
     * The selection changes even without a listener or tag, but the listener call and the refresh
     * happen only when both exist. Tapping the row showing "66", for example, sends "66" and 3.
     */
    public void handleClick(int position, View view) {
        selectedPosition = position;
        Object tag = view.getTag();
        if (tag != null && listener != null) {
            listener.onItemClick((String) tag, selectedPosition);
            notifyDataSetChanged();
        }
    }

    public void setListener(com.zendenix.common.interfaces.ItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GiftCountHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Both branches set the colours because recycled holders keep the colour from their
        // previous row. The selected row takes its colour from the theme attribute attr_global,
        // and the rest use color_222222.
        if(selectedPosition==position){
            TypedValue value=new TypedValue();
            context.getTheme().resolveAttribute(R.attr.attr_global,value,true);
            holder.countText.setTextColor(value.data);
            holder.implicationText.setTextColor(value.data);
        }else{
            holder.countText.setTextColor(context.getResources().getColor(R.color.color_222222));
            holder.implicationText.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        holder.bind(counts[position],descriptions[position]);
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    class GiftCountHolder extends RecyclerView.ViewHolder {
        TextView countText;
        TextView implicationText;

        public GiftCountHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_count);
            implicationText = itemView.findViewById(R.id.tv_implication);
        }

        void bind(String count, String description) {
            // handleClick reads a String tag from the view it is given; this tag holds the count.
            itemView.setTag(count);
            countText.setText(count);
            implicationText.setText(description);
        }
    }
}
