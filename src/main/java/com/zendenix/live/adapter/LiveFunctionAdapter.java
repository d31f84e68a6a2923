/*
 * Shows the streamer's function menu as a list of icon-and-label entries, each carrying a numeric
 * function ID. The entries are fixed when the adapter is constructed. The flash and task icons are
 * chosen from the given flags, and the change-room entry appears only when liveMode is 0. Rows
 * share one click listener, which reads the ID from the row's tag and hands it to the listener
 * registered through setListener.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveFunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能条目适配器
 */
public class LiveFunctionAdapter extends RecyclerView.Adapter<LiveFunctionAdapter.FunctionHolder> {
    /**
     * No method here adds or removes entries after the constructor, so the list only reflects the
     * flags passed in at construction.
     */
    private List<LiveFunctionBean> functions = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClickListener<Integer> listener;
    private View.OnClickListener clickListener;

    public LiveFunctionAdapter(Context context, boolean openLamp, boolean hasTask, int liveMode) {
        functions.add(new LiveFunctionBean(2001, R.mipmap.icon_live_func_beauty, R.string.live_beauty));
        functions.add(new LiveFunctionBean(2002, R.mipmap.icon_live_func_camera, R.string.live_turn));
        // openLamp only picks which flash icon is shown; the ID stays 2003 either way.
        functions.add(new LiveFunctionBean(2003, openLamp ? R.mipmap.icon_live_func_flash : R.mipmap.icon_live_func_flash_1, R.string.live_flash));
        functions.add(new LiveFunctionBean(2005, R.mipmap.icon_live_func_share, R.string.common_share));
        functions.add(new LiveFunctionBean(2007, R.mipmap.icon_live_func_rp, R.string.live_red_pack));
        functions.add(new LiveFunctionBean(2009, hasTask ? R.mipmap.icon_live_func_task_1 : R.mipmap.icon_live_func_task, R.string.live_mission));
        // liveMode 0 yields 7 entries; any other value yields 6.
        if (liveMode == 0) {
            functions.add(new LiveFunctionBean(2010, R.mipmap.icon_live_change_room, R.string.live_change_room));
        }
        inflater = LayoutInflater.from(context);
        // One instance is shared by all rows; the function is identified by the tag that bind
        // sets, not by the row position.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object o = view.getTag();
                if (o == null) return;
                // bind stores the Integer ID as the tag, so this unboxes it; the position argument
                // is always 0 since the ID already identifies the function.
                int functionId = (int) o;
                if (listener != null) {
                    listener.onItemClick(functionId, 0);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    @Override
    public FunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionHolder(inflater.inflate(R.layout.item_live_function, parent, false));
    }

    public void setListener(ItemClickListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FunctionHolder holder, int position) {
        holder.bind(functions.get(position));
    }

    class FunctionHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public FunctionHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveFunctionBean function) {
            // Storing the ID rather than the position means the first entry reports 2001 no matter
            // where it sits in the list.
            itemView.setTag(function.getID());
            icon.setImageResource(function.getIcon());
            name.setText(function.getName());
        }
    }
}
