package com.zendenix.live.audience;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zendenix.common.bean.UserBean;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveEnterRoomBean;
import com.zendenix.live.views.LiveTitleAnimView;

/**
 * The entry banner of a room: a user who enters slides in as "name entered the room", with the
 * car the user rides, over the room's title area.
 */
public class EnterRoomBanner {
    private final Context context;
    private final ViewGroup titleContainer;
    private final Handler handler = new Handler();
    private LiveTitleAnimView titleView;

    public EnterRoomBanner(Context context, View root) {
        this.context = context;
        this.titleContainer = root.findViewById(R.id.title_container);
    }

    public void onEnterRoom(LiveEnterRoomBean bean) {
        UserBean user = bean.getUserBean();
        if (user == null || titleContainer == null) {
            return;
        }
        if (titleView == null) {
            titleView = new LiveTitleAnimView(context, titleContainer, handler);
            titleView.inflate();
        }
        String text = user.getUserNiceName() + " " + LocaleStrings.getLocalizedString(R.string.live_enter_room);
        if (user.getCar() != null && !TextUtils.isEmpty(user.getCar().getName())) {
            text += " · " + user.getCar().getName();
        }
        titleView.showTitle(text);
    }

    public void clear() {
        if (titleView != null) {
            titleView.cancelAnimations();
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (titleView != null) {
            titleView.release();
        }
    }

    public void destroy() {
        release();
        if (titleView != null) {
            titleView.removeFromParent();
            titleView = null;
        }
    }
}
