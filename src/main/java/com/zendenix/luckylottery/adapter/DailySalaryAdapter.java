/*
 * Binds each daily salary record from the list response into one row of a quick-adapter list,
 * using the row layout given to the constructor and filling three text views with the day, the
 * amount and the send time.
 */
package com.zendenix.luckylottery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.data.response.DailySalaryListResponse;

public class DailySalaryAdapter extends BaseQuickAdapter<DailySalaryListResponse.ResultsBean, BaseViewHolder> {


    public DailySalaryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailySalaryListResponse.ResultsBean item) {
        helper.setText(R.id.tv_daily_list_time, item.getDay());
        helper.setText(R.id.tv_daily_salary_money, item.getMoney());
        helper.setText(R.id.tv_daily_salary_detail_time, item.getSend_time());
    }


}
