/*
 * Builds a fixed list of share actions, copy link and save to album, and shows them as
 * icon-and-label rows. The constructor flags can leave out either entry, so the list holds zero,
 * one or two items in that order. One click listener is shared by every row. It reads the
 * ShareBean stored as the row's tag during bind and forwards it to the listener set by
 * setListener.
 */
package com.zendenix.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.R;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.share.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    private List<ShareBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClickListener<ShareBean> listener;
    /**
     * A single instance is shared by all rows rather than one per view holder.
     */
    private View.OnClickListener clickListener;

    public ShareAdapter(Context context, boolean hideLink, boolean hideSave) {
        // If both are true the list is empty.
        if (!hideLink) {
            ShareBean item = new ShareBean();
            item.setType("link");
            // The name and icon are resource ids, which are resolved only in bind.
            item.setName(R.string.common_copy_link);
            item.setIcon1(R.mipmap.icon_share_link);
            items.add(item);
        }
        if (!hideSave) {
            ShareBean item = new ShareBean();
            item.setType("save");
            item.setName(R.string.personal_save_album);
            item.setIcon1(R.mipmap.save_pic);
            items.add(item);
        }

        inflater = LayoutInflater.from(context);
        // Clicks on a row with no tag, or while no listener is set, are ignored. The position
        // passed on is always 0, so receivers must tell items apart by their type string, "link"
        // or "save".
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object == null || listener == null) return;
                listener.onItemClick((ShareBean) object, 0);
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(inflater.inflate(R.layout.item_live_share, parent, false));
    }

    public void setListener(ItemClickListener<ShareBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        holder.bind(items.get(position));
    }


    class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(ShareBean item) {
            // The tag is how the shared click listener finds the tapped item. It is reset on each
            // bind because holders are recycled.
            itemView.setTag(item);
            iconView.setImageResource(item.getIcon1());
            nameView.setText(item.getName());
        }
    }
}
