package com.zendenix.main.helper;

import android.content.Context;

import com.zendenix.common.http.ApiCallback;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.live.audience.AudienceRoomPresenter;
import com.zendenix.live.bean.LiveBean;

/**
 * Enters the live room of a list item: the room is checked first (password, paid and timed rooms
 * ask before they open), then the audience screen opens with the list's cache key and position.
 */
public class LiveActionHelper implements AudienceRoomPresenter.RoomListener {
    private final Context context;
    private final AudienceRoomPresenter presenter;
    private String key;
    private int position;

    public LiveActionHelper(Context context) {
        this.context = context;
        presenter = new AudienceRoomPresenter(context, this);
    }

    public void handleItem(LiveBean bean, String key, int position) {
        if (ApiCallback.inMaintenance) return;
        this.key = key;
        this.position = position;
        presenter.enter(bean, false, true, null);
    }

    @Override
    public void onRoomReady(LiveBean bean, String typeMsg, int type, int typeVal, int liveSdk) {
        LiveAudienceActivity.start(context, bean, type, typeVal, liveSdk, key, position);
    }

    @Override
    public void onReset() {
    }
}
