// Stand-in for Tencent LiteAV's GPU texture filter (com.tencent.liteav, a video engine, not rebuilt): no GPU here,
// so it hands each texture on unchanged.
package com.tencent.liteav.render;

public class GpuFilter {
    public GpuFilter(boolean external) {
    }

    public void init() { }
    public void release() { }
    public void setFlipMode(int mode) { }
    public void setRotation(int rotation) { }
    public void setTransform(float[] transform) { }
    public void setInputSize(int width, int height) { }
    public void setOutputSize(int width, int height) { }

    public int processTexture(int texture) {
        return texture;
    }
}
