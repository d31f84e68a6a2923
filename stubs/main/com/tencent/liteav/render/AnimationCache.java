// Stand-in for Tencent LiteAV's image animation cache (com.tencent.liteav, a video engine, not rebuilt): it makes
// no animation frames, so its list stays empty.
package com.tencent.liteav.render;

import com.tencent.liteav.data.ImageItem;
import com.tencent.liteav.data.VideoFrame;

import java.util.ArrayList;
import java.util.List;

public class AnimationCache extends BaseCache {
    private static final AnimationCache instance = new AnimationCache();
    private final List<ImageItem> items = new ArrayList<>();

    public static AnimationCache getInstance() { return instance; }
    public List<ImageItem> getItems() { return items; }
    public void prepareFrame(VideoFrame frame) { }
}
