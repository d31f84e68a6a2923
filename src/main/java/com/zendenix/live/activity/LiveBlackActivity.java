package com.zendenix.live.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.R;
import com.zendenix.live.adapter.BlackListAdapter;
import com.zendenix.live.bean.LiveShutUpBean;

import java.util.Arrays;

/**
 * The black list of an anchor's room: users who may not enter it.
 */
public class LiveBlackActivity extends LiveManageListActivity implements ItemClickListener<LiveShutUpBean> {
    private BlackListAdapter adapter;

    public static void start(Context context, String liveUid) {
        start(context, LiveBlackActivity.class, liveUid);
    }

    @Override
    protected String listType() {
        return "black";
    }

    @Override
    protected int titleRes() {
        return R.string.live_black_list;
    }

    @Override
    protected void showList(String[] info) {
        adapter = new BlackListAdapter(this);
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
        adapter.removeByUid(uid);
    }
}
