// Stand-in for Tencent LiteAV's overlay model (com.tencent.liteav, a video engine, not rebuilt): where an overlay
// sits, and timed stickers and animation frames (milliseconds).
package com.tencent.liteav.model;

import android.graphics.Bitmap;

public class AnimationData {
    public static class Transform {
        public float x;
        public float y;
        public float angle;
    }

    public static class StickerItem {
        public Transform transform;
        public Bitmap bitmap;
        public long startTime;
        public long endTime;
    }

    public static class AnimationItem extends StickerItem {
    }
}
