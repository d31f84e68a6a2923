/*
 * Shows a list of LiveAdminRoomBean entries, each row labelled with the user's nickname combined
 * with a localized title, and reports taps to the listener inherited from BaseAdapter2. Each row
 * stores its bean as the item view's tag, so one shared click listener can find the bean that was
 * tapped.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveAdminRoomBean;

public class AdminRoomAdapter extends BaseAdapter2<LiveAdminRoomBean> {
    private String title;
    /**
     * One instance serves every row. A row with no bound bean yet, or an adapter with no listener
     * set, ignores the tap. The position argument is always 0, not the row index.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && listener != null) {
                listener.onItemClick((LiveAdminRoomBean) tag, 0);
            }
        }
    };

    public AdminRoomAdapter(Context context) {
        super(context);
        // Resolved once here and reused by every bind.
        title = LocaleStrings.getLocalizedString(R.string.live_admin_room);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdminRoomHolder(inflater.inflate(R.layout.item_live_admin_room, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AdminRoomHolder) holder).bind(data.get(position));
    }

    class AdminRoomHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public AdminRoomHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveAdminRoomBean bean) {
            // Set on every bind because holders are recycled, so itemClickListener reads the bean
            // of the row currently shown.
            itemView.setTag(bean);
            nameText.setText(NumberFormatUtils.concat(bean.getUserNiceName(), title));
        }
    }
}
