// Stand-in for the LiteAV push SDK's push settings (com.tencent.rtmp, not served here). It only keeps the
// values; the stand-in pusher has no network route to choose.
package com.tencent.rtmp;

public class TXLivePushConfig {
    public boolean nearestIP = true;

    public void enableNearestIP(boolean enable) {
        nearestIP = enable;
    }
}
