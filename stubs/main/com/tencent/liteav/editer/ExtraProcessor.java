// Stand-in for Tencent LiteAV's extra frame processor hook (com.tencent.liteav, a video engine, not rebuilt).
package com.tencent.liteav.editer;

import com.tencent.liteav.data.VideoFrame;

public interface ExtraProcessor {
    int process(int texture, VideoFrame frame);

    void postProcess(int texture, VideoFrame frame);
}
