/*
 * Room-owner menu whose three buttons open LiveAdminListActivity, LiveShutUpActivity or
 * LiveBlackActivity for the signed-in user's uid.
 */
package com.zendenix.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendenix.common.UserManager;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAdminListActivity;
import com.zendenix.live.activity.LiveBlackActivity;
import com.zendenix.live.activity.LiveShutUpActivity;

public class LiveMyRoomView extends LoadOnceView implements View.OnClickListener {


    public LiveMyRoomView(Context context, ViewGroup parentView) {
        super( context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_my_live_room;
    }

    @Override
    public void initViews() {
        // All three buttons share this view as their click listener, so onClick tells them apart
        // by id.
        findViewById(R.id.btn_admin).setOnClickListener(this);
        findViewById(R.id.btn_user_shut_up).setOnClickListener(this);
        findViewById(R.id.btn_user_black).setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Each branch passes the current user's uid; any other id is ignored.
        int id = v.getId();
        if (id == R.id.btn_admin) {
            LiveAdminListActivity.start(context, UserManager.getInstance().getUid());
        } else if (id == R.id.btn_user_shut_up) {
            LiveShutUpActivity.start(context, UserManager.getInstance().getUid());
        } else if (id == R.id.btn_user_black) {
            LiveBlackActivity.start(context, UserManager.getInstance().getUid());
        }
    }
}
