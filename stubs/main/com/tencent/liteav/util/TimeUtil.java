// Stand-in for Tencent LiteAV's time helper (com.tencent.liteav, a video engine, not rebuilt): a frame's time in ms.
package com.tencent.liteav.util;

import com.tencent.liteav.data.VideoFrame;

public class TimeUtil {
    public static long toMillis(VideoFrame frame) {
        return frame.getTimestamp() / 1000;
    }
}
