/*
 * Lists LiveRecordBean rows showing a title, an end time and a formatted count, using the
 * inflater, data and listener inherited from BaseAdapter2. Every holder shares one click listener.
 * bind stores the row's bean as the item view's tag, and on a click the listener reads that tag
 * back, drops throttled clicks and passes the bean to listener.onItemClick.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveRecordBean;

public class LiveRecordAdapter extends BaseAdapter2<LiveRecordBean> {
    public LiveRecordAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveRecordViewHolder(inflater.inflate(R.layout.item_live_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveRecordViewHolder viewHolder = (LiveRecordViewHolder) holder;
        viewHolder.bind(data.get(position));
    }

    class LiveRecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, timeView, numView;

        public LiveRecordViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            numView = (TextView) itemView.findViewById(R.id.num);
            // Field initializers run when the adapter is constructed, before any
            // onCreateViewHolder call, so itemClickListener is already set when holders register
            // it here.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveRecordBean bean) {
            // The tag is the only link from a clicked view back to its bean; the click handler
            // casts it to LiveRecordBean.
            itemView.setTag(bean);
            titleView.setText(bean.getTitle());
            timeView.setText(bean.getDateEndTime());
            numView.setText(NumberFormatUtils.formatCount(bean.getNums()));
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that ThrottleUtils counts as too fast is dropped.
            if (!isNotFastClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null) {
                LiveRecordBean bean = (LiveRecordBean) tag;
                if (listener != null) {
                    // The position argument is always 0, so the receiver has to identify the row
                    // from the bean itself.
                    listener.onItemClick(bean, 0);
                }
            }
        }
    };
}
