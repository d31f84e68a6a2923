/*
 * Toggles the clicked notice as an accordion, so at most one notice in the list is expanded.
 */
package com.zendenix.luckylottery.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.luckylottery.model.PlatformNoticeContentModel;

import java.util.List;

class NoticeItemClickListener implements View.OnClickListener {

    final NoticeAdapter adapter;
    final BaseViewHolder holder;

    NoticeItemClickListener(NoticeAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        List<PlatformNoticeContentModel> datas = adapter.getData();
        PlatformNoticeContentModel model = datas.get(holder.getLayoutPosition());
        // Tapping an expanded notice collapses it; tapping a collapsed one first collapses every
        // notice, then expands the tapped one.
        if (model.show) {
            model.show = false;
        } else {
            for (PlatformNoticeContentModel item : datas) {
                item.show = false;
            }
            model.show = true;
        }
        // Handing the same list back makes the adapter rebind its rows with the updated flags.
        adapter.replaceData(datas);
    }
}
