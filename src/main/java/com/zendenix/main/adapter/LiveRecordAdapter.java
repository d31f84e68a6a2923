/*
 * Shows LiveDetailRecordBean entries in item_live_detail_record rows with a formatted start time,
 * end time and the time elapsed between them. bind does all parsing and formatting for each row
 * and falls back to blank text when the bean's values can't be read.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.main.R;
import com.zendenix.main.bean.LiveDetailRecordBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class LiveRecordAdapter extends BaseAdapter2<LiveDetailRecordBean> {
    public LiveRecordAdapter(Context context) {
        super(context);
    }

    class LiveRecordViewHolder extends RecyclerView.ViewHolder {
        TextView startView;
        TextView endView;
        TextView durationView;
        public LiveRecordViewHolder(View itemView) {
            super(itemView);
            startView = itemView.findViewById(R.id.txt_start);
            endView = itemView.findViewById(R.id.txt_end);
            durationView = itemView.findViewById(R.id.txt_times);
        }

        /**
         * starttime and endtime are seconds since the epoch held as strings, multiplied by 1000
         * for milliseconds. If either is null or not a number, the exception is caught and the
         * row's views are cleared.
         */
        void bind(LiveDetailRecordBean bean, int position) {
            try {
                // SimpleDateFormat formats in the device's default time zone, so the same record
                // shows different wall-clock times on devices set to different zones.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long starttime = Long.parseLong(bean.starttime);
                long endtime = Long.parseLong(bean.endtime);
                String start = simpleDateFormat.format(starttime * 1000);
                String end = simpleDateFormat.format(endtime * 1000);
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The difference comes from parsing the two formatted strings back into
                // milliseconds. For example, starttime 1000 and endtime 4725 give 3725000.
                long diff = formatter.parse(end).getTime() - formatter.parse(start).getTime() ;
                // Minutes and seconds wrap at 60 but hours are not reduced modulo 24. So 3725000
                // ms gives 01:02:05, and a 25-hour span gives 25:00:00.
                String times = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(diff),
                        TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1)
                );
                startView.setText(start);
                endView.setText(end);
                durationView.setText(times);
            } catch (Exception e) {
                e.printStackTrace();
                startView.setText("");
                endView.setText("");
                durationView.setText("");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_live_detail_record, parent, false);
        return new LiveRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveRecordViewHolder liveRecordViewHolder = (LiveRecordViewHolder) holder;
        liveRecordViewHolder.bind(data.get(position), position);
    }
}
