// Stand-in for Tencent LiteAV's beauty filter (com.tencent.liteav, a video engine, not rebuilt): no GPU here, so it
// draws nothing: it drops the settings and overlays and hands the texture on unchanged.
package com.tencent.liteav.beauty;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class BeautyFilter {
    public static class Overlay {
        public Bitmap bitmap;
        public float x;
        public float y;
        public float angle;
    }

    public BeautyFilter(Context context, boolean gpu) {
    }

    public void setTextPrimary(String text) {
    }

    public void setTextSecondary(String text) {
    }

    public void setLayer(float value1, Bitmap bitmap1, float value2, Bitmap bitmap2, float value3) {
    }

    public void setOverlays(List<Overlay> overlays) {
    }

    public void setOrientation(int orientation) {
    }

    public void setTransform(float[] transform) {
    }

    public int process(int texture, int width, int height, int rotation, int flip, int mode) {
        return texture;
    }

    public void release() {
    }
}
