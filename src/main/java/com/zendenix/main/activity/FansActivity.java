package com.zendenix.main.activity;

import android.content.Context;
import android.content.Intent;

import com.zendenix.common.http.ApiCallback;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;

/** A page-by-page list of the users that follow a user (extra "toUid"); a tap opens that user's home, the button follows. */
public class FansActivity extends FollowActivity {

    public static void start(Context context, String uid) {
        context.startActivity(new Intent(context, FansActivity.class).putExtra("toUid", uid));
    }

    @Override
    protected int titleId() {
        return R.string.personal_fan;
    }

    @Override
    protected void loadList(String uid, int page, ApiCallback callback) {
        ApiCalls.getFansList(uid, page, callback);
    }

    @Override
    protected String requestTag() {
        return "getFansList";
    }
}
