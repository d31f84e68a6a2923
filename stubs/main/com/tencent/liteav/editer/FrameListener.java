// Stand-in for Tencent LiteAV's snapshot listener (com.tencent.liteav, a video engine, not rebuilt).
package com.tencent.liteav.editer;

import android.graphics.Bitmap;

public interface FrameListener {
    void onFrame(int requestId, long timestamp, Bitmap bitmap);
}
