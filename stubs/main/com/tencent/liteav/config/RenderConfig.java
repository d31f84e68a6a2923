// Stand-in for Tencent LiteAV's render settings (com.tencent.liteav, a video engine, not rebuilt): rotation and flip
// modes and whether snapshots follow the frames in real time.
package com.tencent.liteav.config;

import java.util.concurrent.atomic.AtomicInteger;

public class RenderConfig {
    private static final RenderConfig instance = new RenderConfig();
    public final AtomicInteger rotationMode = new AtomicInteger();
    public int flipMode;
    public boolean realtime;

    public static RenderConfig getInstance() { return instance; }
}
