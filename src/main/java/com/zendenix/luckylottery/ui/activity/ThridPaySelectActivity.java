/*
 * Shows a vertical list of numbered payment channels, lets the user tick one, and returns the
 * chosen index and label to the caller. The channel count and the first ticked index arrive as
 * intent extras, and the labels built from them fill channelNames, which backs the adapter.
 * Tapping a row only moves selectedPosition and redraws the list. The result is sent when the
 * title bar's finish button or back is pressed, both through finishWithSelection.
 */
package com.zendenix.luckylottery.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.view.widget.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThridPaySelectActivity extends BaseTitleActivity {
    private int selectedPosition = 0;
    /**
     * Chinese numerals for one through ten, keyed from 1, used to build the channel labels.
     */
    public Map numeralLabels = new HashMap<Integer,String>(){
        {put(1,"一");put(2,"二");put(3,"三");put(4,"四");put(5,"五");put(6,"六");put(7,"七");put(8,"八");put(9,"九");put(10,"十");}
    };
    private final ArrayList<String> channelNames = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thrid_pay_select;
    }

    @Override
    protected void onPreInflate() {
        super.onPreInflate();
        // Defaults to 0, so the first row is ticked when the caller passes no position.
        selectedPosition = getIntent().getIntExtra("pay_channel_select_pos", 0);
        channelNames.clear();
        int count = getIntent().getIntExtra("pay_channel_count", 0);
        // Row i gets the numeral for i+1: a count of 3 gives 支付一, 支付二 and 支付三, and a count of 0
        // leaves the list empty.
        for (int i = 0; i < count; i++) {
            channelNames.add("支付"+numeralLabels.get(i+1));
        }
        adapter.setNewData(channelNames);
    }

    @Override
    protected void initData() {
        getTitleBar().setOnClickFinishBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                // Rebinds every row so convert checks the tick again; without it the row ticked
                // before would keep its check mark.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setTitleText("请选择充值通道");
        getTitleBar().setBackBtnVisible(true);
        RecyclerView recyclerView = (NoScrollRecyclerView) findViewById(R.id.rv_paychannel_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_pay_channel_item) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, String item) {
                baseViewHolder.setText(R.id.tv_channel, "" + item);
                // The tick shows only on the row whose layout position equals selectedPosition, so
                // at most one row is checked at a time.
                baseViewHolder.setVisible(R.id.iv_check, baseViewHolder.getLayoutPosition() == selectedPosition);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void finishWithSelection() {
        Intent intent = new Intent();
        intent.putExtra("pay_channel_select_pos", selectedPosition);
        // The name is sent only when selectedPosition is a valid index into channelNames.
        if (selectedPosition >= 0 && selectedPosition < channelNames.size()) {
            intent.putExtra("pay_channel_select_name", channelNames.get(selectedPosition));
        }
        // RESULT_OK is set on every exit path, back included, so the caller always gets a
        // position.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithSelection();
    }
}
