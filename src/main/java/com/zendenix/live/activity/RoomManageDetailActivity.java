/*
 * Shows the management options for one room, received as a Parcelable under the "liveAdminRoom"
 * extra. start builds the Intent that initViews reads back using the same key. The title joins the
 * room user's nice name with a localized suffix, and two buttons open the shut-up and black lists
 * for the room's live uid.
 */
package com.zendenix.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveAdminRoomBean;

/**
 * 管理直播间详情
 */

public class RoomManageDetailActivity extends BaseActivity implements View.OnClickListener {

    private LiveAdminRoomBean room;

    public static void start(Context context, LiveAdminRoomBean bean) {
        Intent intent = new Intent(context, RoomManageDetailActivity.class);
        intent.putExtra("liveAdminRoom", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage_detail;
    }

    @Override
    protected void initViews() {
        room = getIntent().getParcelableExtra("liveAdminRoom");
        // Returning before the listeners are set means onClick can never run with a null room.
        if (room == null) {
            return;
        }
        setTitleText(NumberFormatUtils.concat(room.getUserNiceName(), LocaleStrings.getLocalizedString(R.string.live_admin_room)));
        findViewById(R.id.btn_user_shut_up).setOnClickListener(this);
        findViewById(R.id.btn_user_black).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both buttons; it dispatches on the clicked view's id and passes the
        // room's live uid to the matching screen.
        int i = v.getId();
        if (i == R.id.btn_user_shut_up) {
            LiveShutUpActivity.start(context, room.getLiveUid());
        } else if (i == R.id.btn_user_black) {
            LiveBlackActivity.start(context, room.getLiveUid());
        }
    }
}
