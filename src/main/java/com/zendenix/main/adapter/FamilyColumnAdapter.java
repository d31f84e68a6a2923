/*
 * Shows FamilyMemberBean entries as item_family_column rows with three visible text columns
 * (nickname, time and total) and a fourth column that is always hidden. wrapText breaks long time
 * and total strings into fixed-width lines before they are set.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.main.R;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.List;

public class FamilyColumnAdapter extends BaseAdapter2<FamilyMemberBean> {
    public FamilyColumnAdapter(Context context) {
        super(context);
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        TextView totalView;
        TextView hiddenView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_column_1);
            timeView = itemView.findViewById(R.id.txt_column_2);
            totalView = itemView.findViewById(R.id.txt_column_3);
            hiddenView = itemView.findViewById(R.id.txt_column_4);
        }

        /**
         * Returns null or empty content, and content of at most mark characters, unchanged. Longer
         * content is cut into chunks of mark characters joined by a carriage return and line feed.
         * With mark 10, a 23-character string becomes lines of 10, 10 and 3 characters.
         */
        private String wrapText(String content, int mark) {
            if(TextUtils.isEmpty(content)) {
                return content;
            }
            StringBuilder builder = new StringBuilder();
            if(content.length() > mark) {
                // split the text into lines of at most mark characters
                for (int start = 0; start < content.length(); start += mark) {
                    if (start > 0) {
                        builder.append("\r\n");
                    }
                    builder.append(content, start, Math.min(start + mark, content.length()));
                }
                return builder.toString();
            }else {
                return content;
            }
        }

        /**
         * time wraps every 10 characters and total every 9. The fourth column is set GONE on each
         * bind, so a recycled row never shows it.
         */
        void bind(FamilyMemberBean bean) {
            nameView.setText(bean.user_nicename);
            timeView.setText(wrapText(bean.time, 10));
            totalView.setText(wrapText(bean.total, 9));
            hiddenView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_family_column, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Binding happens in this payload form, which RecyclerView calls; payloads are not read.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
        columnViewHolder.bind(data.get(position));
    }
}
