// Stand-in for Tencent LiteAV's video frame (com.tencent.liteav, a video engine, not rebuilt): its size,
// rotation, orientation and timestamp (microseconds).
package com.tencent.liteav.data;

public class VideoFrame {
    private int width;
    private int height;
    private int rotation;
    private int orientation;
    private long timestamp;
    private boolean landscape;
    private boolean multiFrame;

    public VideoFrame(int width, int height, int rotation, long timestamp) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getRotation() { return rotation; }
    public int getOrientation() { return orientation; }
    public long getTimestamp() { return timestamp; }
    public boolean isLandscape() { return landscape; }
    public boolean isMultiFrame() { return multiFrame; }
}
