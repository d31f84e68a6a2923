/*
 * Displays platform notices in a vertical scrolling list inside a dialog sized to a share of the
 * screen. onCreate inflates the layout, sizes the window, wires the close button and attaches a
 * NoticeAdapter. setNotices then loads the data and expands the first notice. The adapter exists
 * only after onCreate, so setNotices must be called once the dialog has been shown.
 */
package com.zendenix.luckylottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.model.PlatformNoticeContentModel;
import com.zendenix.luckylottery.util.DensityUtil;

import java.util.List;

public class PlatformNoticeDialog extends Dialog {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<PlatformNoticeContentModel, BaseViewHolder> adapter;

    public PlatformNoticeDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_platform_notice_dialog);

        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int[] size = DensityUtil.getScreenSize(getContext());
        // Width and height are 93% and 60% of the screen size; a 1080 by 1920 screen gives 1004 by
        // 1152 pixels after truncation to int.
        lp.width = (int) (size[0] * 0.93);
        lp.height = (int) (size[1] * 0.6);
        getWindow().setAttributes(lp);

        findViewById(R.id.tv_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_notice);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NoticeAdapter(this, R.layout.layout_platform_notice_item);
        recyclerView.setAdapter(adapter);
    }

    public void setNotices(List<PlatformNoticeContentModel> notices) {
        adapter.setNewData(notices);
        // An empty list makes get(0) throw; for a non-empty one the first notice is marked
        // expanded and setData refreshes that row.
        PlatformNoticeContentModel contentModel = adapter.getData().get(0);
        contentModel.show = true;
        adapter.setData(0, contentModel);
    }
}
