/*
 * Binds each RecordCashBean from the inherited data list into an item_cash_record row that shows
 * its votes, money and addtime, plus a status label. The label's text and colour are picked from
 * the bean's status code. onCreateViewHolder inflates the row and caches its four TextViews in
 * CashViewHolder. The payload form of onBindViewHolder fetches the bean by position and hands it
 * to bind.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.main.R;
import com.zendenix.main.bean.RecordCashBean;

import java.util.List;

public class CashRecordAdapter extends BaseAdapter2<RecordCashBean> {
    public CashRecordAdapter(Context context) {
        super(context);
    }

    class CashViewHolder extends RecyclerView.ViewHolder {
        TextView votesView;
        TextView cashView;
        TextView statusView;
        TextView dateView;

        public CashViewHolder(View itemView) {
            super(itemView);
            votesView = itemView.findViewById(R.id.txt_votes);
            cashView = itemView.findViewById(R.id.txt_cash);
            statusView = itemView.findViewById(R.id.txt_status);
            dateView = itemView.findViewById(R.id.txt_date);
        }

        /**
         * Maps status to a label and colour: "0" gives the verify text in green, "1" the success
         * text in blue and "2" the fail text in red. Any other code leaves text null, so the
         * status view shows no text, coloured gray1. position is not read.
         */
        void bind(RecordCashBean cashBean, int position) {
            String text = null;
            int color = 0;
            switch (cashBean.status) {
                case "0":
                    text = LocaleStrings.getLocalizedString(R.string.common_verify);
                    color = context.getResources().getColor(R.color.green);
                    break;
                case "1":
                    text = LocaleStrings.getLocalizedString(R.string.common_success);
                    color = context.getResources().getColor(R.color.blue);
                    break;
                case "2":
                    text = LocaleStrings.getLocalizedString(R.string.personal_fail);
                    color = context.getResources().getColor(R.color.red);
                    break;
                default:
                    color = context.getResources().getColor(R.color.gray1);
                    break;
            }

            votesView.setText(cashBean.votes);
            cashView.setText(cashBean.money);
            dateView.setText(cashBean.addtime);
            statusView.setText(text);
            statusView.setTextColor(color);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cash_record, parent, false);
        return new CashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * RecyclerView calls this payload form, so binding lives here. Payloads are ignored and each
     * call rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        CashViewHolder cashViewHolder = (CashViewHolder) holder;
        cashViewHolder.bind(data.get(position), position);
    }
}
