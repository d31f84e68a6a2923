/*
 * Shows the outcome of a red pack as one row per RedPackResultBean, each with an avatar, nickname,
 * time and amount won. Rows are plain full binds with no click handling.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.image.ImageLoader2;
import com.zendenix.live.R;
import com.zendenix.live.bean.RedPackResultBean;

import java.util.List;

public class RedPackResultAdapter extends RecyclerView.Adapter<RedPackResultAdapter.RedPackResultViewHolder> {


    private Context context;
    /**
     * Held by reference, so the caller's list is what the rows reflect.
     */
    private List<RedPackResultBean> results;
    private LayoutInflater inflater;

    public RedPackResultAdapter(Context context, List<RedPackResultBean> results) {
        this.context = context;
        this.results = results;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RedPackResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedPackResultViewHolder(inflater.inflate(R.layout.item_red_pack_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RedPackResultViewHolder holder, int position) {
        // Every bind reloads all four fields, so a recycled holder keeps nothing from its previous
        // row.
        holder.bind(results.get(position));
    }

    class RedPackResultViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView winCoinView;

        public RedPackResultViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            winCoinView = (TextView) itemView.findViewById(R.id.win_coin);
        }

        void bind(RedPackResultBean bean) {
            // Uses the library's default placeholder while the avatar loads and if it has none.
            ImageLoader2.loadWithDefaultPlaceholder(context,bean.getAvatar(),avatarView);
            nameView.setText(bean.getUserNiceName());
            timeView.setText(bean.getTime());
            winCoinView.setText(bean.getWinCoin());
        }
    }
}
