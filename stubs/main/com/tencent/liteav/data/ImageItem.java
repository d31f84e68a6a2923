// Stand-in for Tencent LiteAV's timed image overlay (com.tencent.liteav, a video engine, not rebuilt): an image
// file, its rotation and place, and when it shows (milliseconds).
package com.tencent.liteav.data;

import com.tencent.liteav.model.AnimationData;

public class ImageItem {
    public String path;
    public float rotation;
    public AnimationData.Transform transform;
    public long startTime;
    public long endTime;
}
