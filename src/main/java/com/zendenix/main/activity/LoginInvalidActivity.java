/*
 * Blocking screen shown when a login is no longer valid: it displays the "tip" extra from the
 * launching Intent, ignores Back, and on confirm tears down the session and sends the user to
 * login. Teardown posts an EmptyModel event, clears the stored user, reinitialises push, signs off
 * the analytics profile, marks the user logged out, forwards to login and finishes.
 */
package com.zendenix.main.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.data.EmptyModel;
import com.zendenix.im.push.PushHelper;
import com.zendenix.main.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/LoginInvalidActivity")
public class LoginInvalidActivity extends BaseActivity implements View.OnClickListener{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_invalid;
    }

    @Override
    protected void initListener() {
        TextView textView = (TextView) findViewById(R.id.content);
        textView.setText(getIntent().getStringExtra("tip"));
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * Empty body swallows Back, so the confirm button is the only way off this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EmptyModel());
        UserManager.getInstance().clearUser();
        PushHelper.getInstance().initPush();
        MobclickAgent.onProfileSignOff();

        // The logged-in flag is cleared after the user data and push are reset and before
        // forwarding to login.
        UserManager.getInstance().setLoggedIn(false);
        MainActivity.forwardLogin();
        finish();
    }
}
