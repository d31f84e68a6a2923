/*
 * Shows LiveDetailGiftBean entries in item_live_detial_gift rows, with one TextView each for the
 * gift name, total, gift count and user nickname. Unlike the other BaseAdapter2 subclasses here,
 * it binds in the two-argument onBindViewHolder.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.main.R;
import com.zendenix.main.bean.LiveDetailGiftBean;

public class GiftRecordAdapter extends BaseAdapter2<LiveDetailGiftBean> {
    public GiftRecordAdapter(Context context) {
        super(context);
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView costView;
        TextView amountView;
        TextView uidView;
        public GiftViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            costView = itemView.findViewById(R.id.txt_cost);
            amountView = itemView.findViewById(R.id.txt_amount);
            uidView = itemView.findViewById(R.id.txt_uid);
        }

        /**
         * Copies the four bean strings straight into their views with no formatting; position is
         * not read.
         */
        void bind(LiveDetailGiftBean bean, int position) {
            nameView.setText(bean.giftname);
            costView.setText(bean.total);
            amountView.setText(bean.giftcounts);
            uidView.setText(bean.user_nicename);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_live_detial_gift, parent, false);
        return new GiftViewHolder(view);
    }

    /**
     * Looks up the bean at position in the inherited data list. The cast always holds, because
     * onCreateViewHolder creates no other holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        giftViewHolder.bind(data.get(position), position);
    }
}
