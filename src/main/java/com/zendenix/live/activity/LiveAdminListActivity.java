package com.zendenix.live.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.R;
import com.zendenix.live.adapter.AdminAdapter;

import java.util.Arrays;

/**
 * The room managers of an anchor's room.
 */
public class LiveAdminListActivity extends LiveManageListActivity implements ItemClickListener<UserBean> {
    private AdminAdapter adapter;

    public static void start(Context context, String liveUid) {
        start(context, LiveAdminListActivity.class, liveUid);
    }

    @Override
    protected String listType() {
        return "admin";
    }

    @Override
    protected int titleRes() {
        return R.string.live_admin_list;
    }

    @Override
    protected void showList(String[] info) {
        adapter = new AdminAdapter(this, JSON.parseArray(Arrays.toString(info), UserBean.class));
        adapter.setOnDeleteListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(UserBean user, int position) {
        delete(user.getId());
    }

    @Override
    protected void removeRow(String uid) {
        adapter.removeUser(uid);
    }
}
