// Stand-in for Tencent LiteAV's overlay cache base (com.tencent.liteav, a video engine, not rebuilt): the preview
// size that overlays are placed in, the last frame, and the fitting of a place from the preview to a frame.
package com.tencent.liteav.render;

import com.tencent.liteav.data.FrameSize;
import com.tencent.liteav.data.VideoFrame;
import com.tencent.liteav.model.AnimationData;

public abstract class BaseCache {
    protected int width;
    protected int height;
    protected VideoFrame lastFrame;

    public void setFrameSize(FrameSize size) {
        if (size != null) {
            width = size.width;
            height = size.height;
        }
    }

    public void updateFrame(VideoFrame frame) {
        lastFrame = frame;
    }

    protected FrameSize computeFrameSize(VideoFrame frame) {
        return new FrameSize(frame.getWidth(), frame.getHeight());
    }

    protected AnimationData.Transform adjustTransform(AnimationData.Transform transform, FrameSize size) {
        AnimationData.Transform fitted = new AnimationData.Transform();
        fitted.x = transform.x * size.width / width;
        fitted.y = transform.y * size.height / height;
        fitted.angle = transform.angle;
        return fitted;
    }

    public void release() {
        lastFrame = null;
    }
}
