// Stand-in for Tencent LiteAV's render mode (com.tencent.liteav, a video engine, not rebuilt): mode 0, the plain one.
package com.tencent.liteav.config;

public class ModeManager {
    private static final ModeManager instance = new ModeManager();

    public static ModeManager getInstance() { return instance; }
    public int getMode() { return 0; }
}
