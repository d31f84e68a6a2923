/*
 * Feeds the home screen's row of live categories, giving each LiveClassBean an icon and a name. A
 * tap reports the bean and its position to the ItemClickListener set through setListener. One
 * click listener is built in the constructor and attached once per holder, and it finds its item
 * through the position tag written on each bind. The list passed in is kept by reference, so later
 * changes to it appear only after the adapter is notified.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.bean.LiveClassBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.main.R;

import java.util.List;

/**
 * 首页直播类型
 */

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder> {

    private Context context;
    private List<LiveClassBean> items;
    private LayoutInflater inflater;
    /**
     * Picks the item layout for every row: true gives item_main_home_live_class, false gives
     * item_main_home_live_class_2.
     */
    private boolean compactLayout;
    private ItemClickListener<LiveClassBean> listener;
    private View.OnClickListener itemClickListener;

    public LiveClassAdapter(Context context, List<LiveClassBean> items, boolean compactLayout) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.compactLayout = compactLayout;
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position from the last bind. With no listener set, the tap is
                // dropped after the lookup.
                Object obj = v.getTag();
                if (obj != null) {
                    int position = (int) obj;
                    LiveClassBean value = LiveClassAdapter.this.items.get(position);
                    if (listener != null) {
                        listener.onItemClick(value, position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = compactLayout ? R.layout.item_main_home_live_class : R.layout.item_main_home_live_class_2;
        return new LiveClassViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    public void setListener(ItemClickListener<LiveClassBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LiveClassViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    class LiveClassViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView nameText;

        public LiveClassViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            nameText = (TextView) itemView.findViewById(R.id.name);
            // Attached once per holder rather than in bind, because the position tag carries the
            // only per-row state the listener needs.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveClassBean bean, int position) {
            itemView.setTag(position);
            // The entry for all categories uses a bundled icon instead of loading a thumbnail URL.
            if (bean.isAll()) {
                image.setImageResource(R.mipmap.icon_main_class_all);
            } else {
                ImageLoader2.loadUrl(context, bean.getThumb(), image);
            }
            nameText.setText(bean.getName());
        }

    }
}
