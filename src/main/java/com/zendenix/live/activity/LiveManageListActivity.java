package com.zendenix.live.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.LiveApi;
import com.zendenix.live.R;

/**
 * A list of a room's users that the anchor manages (managers, shut-up users or the black list):
 * the list comes from the server, and deleting a row takes the user off it there. The room is the
 * anchor's uid in the "liveUid" extra.
 */
public abstract class LiveManageListActivity extends BaseActivity {
    protected String liveUid;
    protected RecyclerView recyclerView;

    static void start(Context context, Class<?> screen, String liveUid) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("liveUid", liveUid);
        context.startActivity(intent);
    }

    /** The server's name of the list: admin, shut or black. */
    protected abstract String listType();

    protected abstract int titleRes();

    /** Puts the rows of info into the list. */
    protected abstract void showList(String[] info);

    /** Takes the user out of the list on screen. */
    protected abstract void removeRow(String uid);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_manage_list;
    }

    @Override
    protected void initViews() {
        liveUid = getIntent().getStringExtra("liveUid");
        setTitleText(getString(titleRes()));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        LiveApi.getManageList(listType(), liveUid, 1, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    showList(info);
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        });
    }

    protected void delete(final String touid) {
        LiveApi.setManage(listType(), liveUid, touid, 0, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    removeRow(touid);
                }
                ToastUtils2.show3(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        LiveApi.cancel("getManageList");
        LiveApi.cancel("setManage");
        super.onDestroy();
    }
}
