// Stand-in for Tencent LiteAV's frame size (com.tencent.liteav, a video engine, not rebuilt): a width and a height.
package com.tencent.liteav.data;

public class FrameSize {
    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
