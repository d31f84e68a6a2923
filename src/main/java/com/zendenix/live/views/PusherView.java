package com.zendenix.live.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;

/**
 * The anchor's camera and push, on the LiteAV pusher: the preview fills the preview container; the
 * push url (as the server sent it, encrypted) is pushed after the 3, 2, 1 countdown, and the push's
 * events and network figures go to the listener.
 */
public class PusherView extends LiveCountDownBaseView implements ITXLivePushListener {
    public TXLivePusher pusher;
    public TXLivePushConfig pushConfig;
    /** The preview view; stop() clears it. */
    public TXCloudVideoView pusherHelper;
    private final Handler handler = new Handler();
    private String pushUrl;
    private boolean paused;
    private final Runnable pushAfterCountDown = new Runnable() {
        @Override
        public void run() {
            startPush(pushUrl);
        }
    };

    public PusherView(Context context, ViewGroup previewContainer, LiveAnchorActivity activity) {
        super(context, previewContainer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_pusher;
    }

    @Override
    public void initViews() {
        super.initViews();
        pusherHelper = new TXCloudVideoView(context);
        ((ViewGroup) findViewById(R.id.big_container)).addView(pusherHelper,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pushConfig = new TXLivePushConfig();
        pusher = new TXLivePusher(context);
        pusher.setConfig(pushConfig);
        pusher.setPushListener(this);
    }

    @Override
    public void start() {
        pusher.startCameraPreview(pusherHelper);
        active = true;
    }

    @Override
    public void setPushUrl(String url) {
        pushUrl = url;
        startCountDown();
    }

    @Override
    protected void startCountDown() {
        showCountDown();
        handler.postDelayed(pushAfterCountDown, 3000);
    }

    @Override
    public void startPush(String url) {
        pushUrl = url;
        pusher.startPusher(RsaUtils.decrypt(url));
    }

    @Override
    public void stopCountDown() {
        handler.removeCallbacks(pushAfterCountDown);
        if (countDownView != null) {
            countDownView.clearAnimation();
        }
    }

    @Override
    public void pause() {
        paused = !paused;
        if (paused) {
            pusher.pausePusher();
        } else {
            pusher.resumePusher();
        }
    }

    @Override
    public void resetPusher() {
        pusher.switchCamera();
    }

    @Override
    public void release() {
        stopCountDown();
        pusher.stopPusher();
        pusher.stopCameraPreview(true);
        active = false;
        super.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFromParent();
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        if (listener == null) {
            return;
        }
        listener.onPushEvent(event, param);
        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
            listener.onStart();
            listener.onComplete();
        } else if (event < 0) {
            listener.onStop();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        if (listener != null) {
            listener.onNetStatus(status);
        }
    }
}
