// Stand-in for Tencent LiteAV's effect filter (com.tencent.liteav, a video engine, not rebuilt): no effects here,
// so it hands each texture on unchanged.
package com.tencent.liteav.render;

import android.content.Context;

import com.tencent.liteav.data.VideoFrame;

public class EffectFilter {
    public EffectFilter(Context context) {
    }

    public void prepare(VideoFrame frame) { }

    public int process(VideoFrame frame, int texture) {
        return texture;
    }

    public void release() { }
}
