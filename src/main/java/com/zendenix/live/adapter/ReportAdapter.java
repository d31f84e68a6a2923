/*
 * Builds a report form as one list: a header row at position 0, one row per report reason, and a
 * footer. The footer holds an optional quoted chat message, a text box for the reason and the
 * report button. Because of the header, adapter positions are one ahead of report indices, so
 * position p maps to reports.get(p - 1). Tapping a reason checks it and unchecks the previous one,
 * tracked by selectedPosition and selectedBean, and a payload refreshes only the affected rows'
 * icons. The report button makes the footer pass the selected bean, or null if none is checked,
 * plus the trimmed typed reason to the OnReportListener.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenix.live.R;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.bean.LiveReportBean;

import java.util.List;

import android.support.v4.content.ContextCompat;

public class ReportAdapter extends RecyclerView.Adapter {

    /**
     * Header and footer use negative types so they never clash with 0 and 1, which reason rows
     * use.
     */
    private final static int TYPE_HEAD = -1;
    private final static int TYPE_FOOT = -2;
    /**
     * Marks the final reason row, which has its own layout, item_live_report_2.
     */
    private final static int TYPE_LAST = 1;

    private List<LiveReportBean> reports;
    private LayoutInflater inflater;
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    /**
     * Adapter position of the checked reason, or -1 when none is checked; it is never a report
     * index.
     */
    private int selectedPosition;
    private LiveReportBean selectedBean;
    private String chatText;
    private LiveChatBean chat;

    public ReportAdapter(Context context, List<LiveReportBean> list, LiveChatBean chat) {
        reports = list;
        this.chat = chat;
        inflater = LayoutInflater.from(context);
        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_cash_radio_1);
        uncheckedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_cash_radio_0);
        selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty list still gives a count of 2.
        return reports.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == reports.size() + 1) {
            return TYPE_FOOT;
        } else if (position == reports.size()) {
            return TYPE_LAST;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(inflater.inflate(R.layout.item_live_report_head, parent, false));
        } else if (viewType == TYPE_FOOT) {
            // Only one footer holder is ever created and then reused, so the typed reason and
            // chatText survive and submit can reach it through footHolder.
            if (footHolder == null) {
                footHolder = new FootViewHolder(inflater.inflate(R.layout.item_live_report_foot, parent, false));
            }
            return footHolder;
        } else if (viewType == TYPE_LAST) {
            return new ReportItemViewHolder(inflater.inflate(R.layout.item_live_report_2, parent, false));
        }
        return new ReportItemViewHolder(inflater.inflate(R.layout.item_live_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        // Header and footer holders are skipped, and position - 1 turns the adapter position into
        // the report index.
        if (holder instanceof ReportItemViewHolder) {
            ((ReportItemViewHolder) holder).bind(reports.get(position - 1), position, payload);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }


    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            LiveReportBean checkReport = reports.get(position - 1);
            // Tapping the checked reason again unchecks it and clears the selection.
            if (selectedPosition == position) {
                checkReport.setChecked(false);
                notifyItemChanged(position, "payload");
                selectedPosition = -1;
                selectedBean = null;
            } else {
                // The old row is unchecked first. Moving from position 2 to 4 redraws both rows,
                // and the payload means only their icons change.
                if (selectedPosition >= 0) {
                    LiveReportBean lastChecked = reports.get(selectedPosition - 1);
                    lastChecked.setChecked(false);
                    notifyItemChanged(selectedPosition, "payload");
                }

                checkReport.setChecked(true);
                notifyItemChanged(position, "payload");

                selectedPosition = position;
                selectedBean = checkReport;
            }
        }
    };

    class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }


    class ReportItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView textView;

        public ReportItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(itemClickListener);
        }


        void bind(LiveReportBean bean, int position, Object payload) {
            // A payload bind, sent by the click listener, only swaps the icon; the tag and text
            // are set on a full bind.
            if (payload == null) {
                itemView.setTag(position);
                textView.setText(bean.getName());
            }
            iconView.setImageDrawable(bean.isChecked() ? checkedIcon : uncheckedIcon);
        }

    }

    private FootViewHolder footHolder;

    class FootViewHolder extends RecyclerView.ViewHolder {

        LinearLayout chatLayout;
        TextView chatView;
        EditText editText;

        public FootViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.edit);
            chatView = itemView.findViewById(R.id.tv_content);
            chatLayout = itemView.findViewById(R.id.ll_content);

            // chatText is set only here, so getChatText returns null until the footer is created,
            // or when the chat is missing or not of NORMAL type.
            if (chat != null && chat.getType() == LiveChatBean.NORMAL) {
                StringBuilder contentBuilder = new StringBuilder();
                // The nickname is preferred, falling back to getUserNiceName when it is empty.
                if (TextUtils.isEmpty(chat.getNickname())) {
                    contentBuilder.append(chat.getUserNiceName());
                } else {
                    contentBuilder.append(chat.getNickname());
                }
                contentBuilder.append(" : ").append(chat.getContent());
                chatText = contentBuilder.toString();
                chatView.setText(chatText);
                chatLayout.setVisibility(View.VISIBLE);
            }

            itemView.findViewById(R.id.btn_report).setOnClickListener(reportClickListener);
        }

        void submit() {
            String reason = editText.getText().toString().trim();
            if (reportListener != null) {
                // selectedBean is null when no reason is checked, and the listener receives it as
                // it is.
                reportListener.onReport(selectedBean, reason);

            }
        }
    }

    private View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (footHolder != null) {
                footHolder.submit();
            }
        }
    };

    public interface OnReportListener {
        void onReport(LiveReportBean bean, String reason);
    }

    private OnReportListener reportListener;

    public void setReportListener(OnReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public String getChatText() {
        return chatText;
    }
}
