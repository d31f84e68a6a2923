package com.zendenix.live.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.R;
import com.zendenix.live.adapter.ShutUpAdapter;
import com.zendenix.live.bean.LiveShutUpBean;

import java.util.Arrays;

/**
 * The users shut up in an anchor's room.
 */
public class LiveShutUpActivity extends LiveManageListActivity implements ItemClickListener<LiveShutUpBean> {
    private ShutUpAdapter adapter;

    public static void start(Context context, String liveUid) {
        start(context, LiveShutUpActivity.class, liveUid);
    }

    @Override
    protected String listType() {
        return "shut";
    }

    @Override
    protected int titleRes() {
        return R.string.live_shut_up_list;
    }

    @Override
    protected void showList(String[] info) {
        adapter = new ShutUpAdapter(this);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(JSON.parseArray(Arrays.toString(info), LiveShutUpBean.class));
    }

    @Override
    public void onItemClick(LiveShutUpBean bean, int position) {
        delete(bean.getUid());
    }

    @Override
    protected void removeRow(String uid) {
        adapter.removeUser(uid);
    }
}
