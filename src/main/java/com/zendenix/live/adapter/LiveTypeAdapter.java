/*
 * Shows a RecyclerView list of live-room categories, built once in the constructor from the
 * live-type table in the cached user config. The entry whose id equals the given typeId is marked
 * checked. Each row shows the category name and either the checked or the unchecked icon, with the
 * name tinted by the theme colour when checked and white otherwise. Every row shares one click
 * handler, which reads the position that bind stored in the view's tag and hands the matching bean
 * to the listener set through setListener.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveRoomTypeBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTypeAdapter extends RecyclerView.Adapter<LiveTypeAdapter.LiveTypeViewHolder> {

    private LayoutInflater inflater;
    private List<LiveRoomTypeBean> types;
    /**
     * Colour for the checked row's name, taken from the theme attribute attr_global when the
     * adapter is built.
     */
    private int checkedColor;
    private int uncheckedColor;
    private View.OnClickListener itemClickListener;
    private ItemClickListener<LiveRoomTypeBean> listener;

    public LiveTypeAdapter(Context context, int typeId) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a reference is followed through to the final value and
        // typedValue.data holds the colour itself.
        context.getTheme().resolveAttribute(R.attr.attr_global, typedValue, true);
        checkedColor = typedValue.data;
        uncheckedColor = 0xffffffff;
        types = new ArrayList<>();
        ConfigBean configBean = UserManager.getInstance().getConfig();
        // If the config or its live-type table is null, the list stays empty and getItemCount
        // returns 0.
        if (configBean != null) {
            String[][] liveTypeArray = configBean.getLiveType();
            if (liveTypeArray != null) {
                types.addAll(LiveRoomTypeBean.getLiveTypeList(liveTypeArray));
                // Mark the first type matching the given id as checked
                for (LiveRoomTypeBean liveRoomTypeBean : types) {
                    if (liveRoomTypeBean.getId() == typeId) {
                        liveRoomTypeBean.setChecked(true);
                        break;
                    }
                }
            }
        }
        inflater = LayoutInflater.from(context);
        // One listener instance is shared by every row; the row it fires for is identified only by
        // the tag.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is the Integer position written by bind, unboxed here; a view that
                    // was never bound has a null tag and is ignored.
                    int position = (int) tag;
                    if (listener != null) {
                        // Clicks are dropped while no listener has been set.
                        listener.onItemClick(types.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public LiveTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveTypeViewHolder(inflater.inflate(R.layout.item_live_type, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveTypeViewHolder holder, int position) {
        holder.bind(types.get(position), position);
    }

    public void setListener(ItemClickListener<LiveRoomTypeBean> listener) {
        this.listener = listener;
    }

    class LiveTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public LiveTypeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveRoomTypeBean type, int position) {
            // The tag is set on every bind, so a recycled view always reports the position it
            // currently shows.
            itemView.setTag(position);
            nameView.setText(type.getName());
            if (type.isChecked()) {
                nameView.setTextColor(checkedColor);
                iconView.setImageResource(type.getCheckedIcon());
            } else {
                nameView.setTextColor(uncheckedColor);
                iconView.setImageResource(type.getUnCheckedIcon());
            }
        }
    }

}
