// Stand-in for the LiteAV camera pusher (com.tencent.rtmp, not served here). There is no camera and no
// RTMP: startPusher takes an rtmp:// url, reports "connected" and "push begun" on the main looper, then the
// stream's network figures once a second (its nominal 1800 kbit/s video rate, 0 while paused); a url that
// is not rtmp:// fails with a disconnect event.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private String url;
    private boolean paused;
    private final int[] beauty = new int[4];
    private final Runnable status = new Runnable() {
        @Override
        public void run() {
            if (url == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(TXLiveConstants.NET_STATUS_NET_SPEED, paused ? 0 : 1800);
            if (listener != null) listener.onNetStatus(bundle);
            handler.postDelayed(this, 1000);
        }
    };

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        view.showPreview();
    }

    public void stopCameraPreview(boolean clear) {
        if (preview != null && clear) preview.stop();
        preview = null;
    }

    public int startPusher(final String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            handler.post(() -> event(TXLiveConstants.PUSH_ERR_NET_DISCONNECT));
            return -1;
        }
        this.url = url;
        handler.post(() -> {
            event(TXLiveConstants.PUSH_EVT_CONNECT_SUCC);
            event(TXLiveConstants.PUSH_EVT_PUSH_BEGIN);
        });
        handler.postDelayed(status, 1000);
        return 0;
    }

    public void stopPusher() {
        url = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    private boolean frontCamera = true;

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        beauty[0] = style;
        beauty[1] = beautyLevel;
        beauty[2] = whitenessLevel;
        beauty[3] = ruddinessLevel;
        return true;
    }

    private void event(int code) {
        if (listener != null) listener.onPushEvent(code, new Bundle());
    }
}
