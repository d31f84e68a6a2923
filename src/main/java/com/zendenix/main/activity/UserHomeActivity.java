/*
 * Shows another user's profile page, reached through the ARouter path below with that user's id in
 * "toUid". All loading and display is handed to a UserProfilePresenter built on the activity's
 * container, and the activity forwards events to it: a refresh after an impression is added,
 * destroy on exit. On resume it starts a logout whenever the global logout flag is set.
 */
package com.zendenix.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendenix.common.Config;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.live.activity.LiveAddImpressActivity;
import com.zendenix.main.R;
import com.zendenix.main.login.LogoutHelper;
import com.zendenix.main.views.UserProfilePresenter;

@Route(path = "/main/UserHomeActivity")
public class UserHomeActivity extends BaseActivity {

    private UserProfilePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String uid = intent.getStringExtra("toUid");
        // Without a target uid no presenter is built, so the page stays empty and the later null
        // checks skip refresh and destroy.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        boolean fromLiveRoom = intent.getBooleanExtra("fromLiveRoom", false);
        String liveUid = null;
        // liveUid is read only for visits from a live room; otherwise null is passed to the
        // presenter.
        if (fromLiveRoom) {
            liveUid = intent.getStringExtra("liveUid");
        }
        presenter = new UserProfilePresenter(context, (ViewGroup) findViewById(R.id.container),
                uid, fromLiveRoom, liveUid, UserHomeActivity.this);
        presenter.init();
        presenter.bind();
        presenter.loadProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches openAddImpress, so only a successful impression add reloads the
        // profile.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 销毁页面
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Config.logoutRequired) {
            new LogoutHelper().requestLogout(this);
        }
    }

    public void openAddImpress(String uid) {
        Intent intent = new Intent(context, LiveAddImpressActivity.class);
        intent.putExtra("toUid", uid);
        // The intent is built first, but during maintenance nothing is started.
        if (ApiCallback.inMaintenance)
            return;
        startActivityForResult(intent, 100);
    }
}
