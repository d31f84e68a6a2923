// Stand-in for Tencent LiteAV's snapshot request queue (com.tencent.liteav, a video engine, not rebuilt): nothing
// here asks for snapshots, so it stays empty.
package com.tencent.liteav.config;

import com.tencent.liteav.data.FrameSize;

public class FrameQueue {
    private static final FrameQueue instance = new FrameQueue();

    public static FrameQueue getInstance() { return instance; }
    public boolean isEmpty() { return true; }
    public boolean isLive() { return false; }
    public int getFrameId() { return 0; }
    public long peekTimestamp() { return 0; }
    public long pollTimestamp() { return 0; }
    public FrameSize getSize() { return new FrameSize(0, 0); }
}
