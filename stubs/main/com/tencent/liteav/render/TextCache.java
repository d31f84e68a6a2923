// Stand-in for Tencent LiteAV's caption animation cache (com.tencent.liteav, a video engine, not rebuilt): it makes
// no caption frames, so its list stays empty.
package com.tencent.liteav.render;

import com.tencent.liteav.data.VideoFrame;
import com.tencent.liteav.model.AnimationData;

import java.util.ArrayList;
import java.util.List;

public class TextCache extends BaseCache {
    private static final TextCache instance = new TextCache();
    private final List<AnimationData.AnimationItem> items = new ArrayList<>();

    public static TextCache getInstance() { return instance; }
    public List<AnimationData.AnimationItem> getItems() { return items; }
    public void prepareFrame(VideoFrame frame) { }
}
