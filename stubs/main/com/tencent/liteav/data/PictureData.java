// Stand-in for Tencent LiteAV's watermark picture (com.tencent.liteav, a video engine, not rebuilt).
package com.tencent.liteav.data;

import android.graphics.Bitmap;

import com.tencent.liteav.model.AnimationData;

public class PictureData {
    private final Bitmap bitmap;
    private final AnimationData.Transform transform;

    public PictureData(Bitmap bitmap, AnimationData.Transform transform) {
        this.bitmap = bitmap;
        this.transform = transform;
    }

    public Bitmap getBitmap() { return bitmap; }
    public AnimationData.Transform getTransform() { return transform; }
}
