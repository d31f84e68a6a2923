/*
 * Shows a list of family members as single-column rows, each displaying only the member's
 * nicename, and reports a tapped row to the listener held by the base adapter. The view holder
 * stores the row position as a tag on the text view, and the shared click listener reads that tag
 * back to look up the member in the base adapter's data list.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.main.R;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.List;

/**
 * 家族
 */

public class FamilyAdapter extends BaseAdapter2<FamilyMemberBean> {

    public FamilyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyViewHolder(inflater.inflate(R.layout.item_family_column, parent, false));
    }

    /**
     * Required by RecyclerView.Adapter but left empty, because RecyclerView binds through the
     * payload overload below, which does the binding whether payloads are present or not.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        FamilyViewHolder viewHolder = (FamilyViewHolder) holder;
        viewHolder.bind(data.get(position), position);
    }

    class FamilyViewHolder extends RecyclerView.ViewHolder {
        TextView column1Text, column2Text, column3Text, column4Text;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            column1Text = itemView.findViewById(R.id.txt_column_1);
            column2Text = itemView.findViewById(R.id.txt_column_2);
            column3Text = itemView.findViewById(R.id.txt_column_3);
            column4Text = itemView.findViewById(R.id.txt_column_4);
        }

        /**
         * The layout has four column views; only the first is filled, at 16sp, and the other three
         * are set to GONE so they take no space in the row.
         */
        void bind(FamilyMemberBean bean, int position) {
            column1Text.setTag(position);
            column1Text.setText(bean.user_nicename);
            column1Text.setTextSize(16);
            column2Text.setVisibility(View.GONE);
            column3Text.setVisibility(View.GONE);
            column4Text.setVisibility(View.GONE);
            column1Text.setOnClickListener(itemClickListener);
        }

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A too-fast repeat is ignored. Otherwise the tag from the last bind picks the member.
            if (!isNotFastClick()) return;
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };
}
