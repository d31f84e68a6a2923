// Stand-in for Tencent LiteAV's texture capture (com.tencent.liteav, a video engine, not rebuilt): no GPU here, so
// a snapshot is a blank bitmap of the asked size.
package com.tencent.liteav.util;

import android.graphics.Bitmap;

public class FrameCapture {
    public static Bitmap capture(int texture, int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }
}
