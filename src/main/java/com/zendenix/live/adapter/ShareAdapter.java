/*
 * Offers up to two share actions in a live room: copy link and save picture. Each is included
 * unless its hide flag is set. Each row carries its ShareBean as the item view's tag, and one
 * shared click listener reads that tag and hands the bean to the listener set by setShareListener.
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
import com.zendenix.common.share.ShareBean;
import com.zendenix.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间分享
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    /**
     * Filled once in the constructor and never changed later, so its order stays link first, then
     * save.
     */
    private List<ShareBean> shares = new ArrayList<>();
    private LayoutInflater inflater;
    private ItemClickListener<ShareBean> shareListener;
    private View.OnClickListener itemClickListener;

    /**
     * With both flags true the list is empty and nothing is shown.
     */
    public ShareAdapter(Context context, boolean hideLink, boolean hideSave) {
        if (!hideLink) {
            ShareBean link = new ShareBean();
            // The type string lets a listener tell the two actions apart without relying on
            // position.
            link.setType("link");
            link.setName(R.string.common_copy_link);
            link.setIcon1(R.mipmap.icon_share_link);
            shares.add(link);
        }
        if (!hideSave) {
            ShareBean link = new ShareBean();
            link.setType("save");
            link.setName(R.string.common_save_picture);
            link.setIcon1(R.mipmap.save_pic);
            shares.add(link);
        }
        inflater = LayoutInflater.from(context);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean comes from the tag set in bind. Clicks on a row that has not been bound
                // yet are ignored.
                Object o = v.getTag();
                if (o != null) {
                    if (shareListener != null) {
                        int position = 0;
                        shareListener.onItemClick((ShareBean) o, position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(inflater.inflate(R.layout.item_live_share, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        holder.bind(shares.get(position));
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            // One listener instance is shared by every holder, and the row is told apart only by
            // its tag.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ShareBean shareBean) {
            // The tag is set again on every bind, so a recycled view always reports its current
            // bean.
            itemView.setTag(shareBean);
            iconView.setImageResource(shareBean.getIcon1());
            nameView.setText(shareBean.getName());
        }
    }

    public void setShareListener(ItemClickListener<ShareBean> shareListener) {
        this.shareListener = shareListener;
    }
}
