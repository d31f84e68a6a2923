package com.zendenix.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zendenix.common.UserManager;
import com.zendenix.common.utils.ThrottleUtils;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.gift.LiveNavigator;

/**
 * The bottom bar of a live room (the anchor's or the audience's). It is built and shown when it is
 * made, and its "say something" entry opens the room's chat input.
 */
public abstract class BaseLiveView extends BaseView implements View.OnClickListener {
    protected LiveRoomActivity activity;

    public BaseLiveView(LiveRoomActivity activity, Context context, ViewGroup parentView) {
        super(context, parentView);
        this.activity = activity;
        inflate();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_chat).setOnClickListener(this);
    }

    /** Drops taps that come too fast after the last one. */
    protected boolean canClick() {
        return ThrottleUtils.isNotFastClick();
    }

    /** Sends a user who is not logged in to the login screen. */
    protected boolean checkLogin() {
        if (UserManager.getInstance().isLoggedIn()) {
            return true;
        }
        LiveNavigator.openLogin(context);
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat) {
            activity.openChatWindow();
        }
    }
}
