// Stand-in for Tencent LiteAV's timed watermarks (com.tencent.liteav, a video engine, not rebuilt): off, with none.
package com.tencent.liteav.render;

import com.tencent.liteav.model.AnimationData;

import java.util.ArrayList;
import java.util.List;

public class WatermarkManager {
    private static final WatermarkManager instance = new WatermarkManager();

    public static WatermarkManager getInstance() { return instance; }
    public boolean isEnabled() { return false; }
    public List<AnimationData.StickerItem> getItems() { return new ArrayList<>(); }
}
