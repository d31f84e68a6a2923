// Stand-in for Tencent LiteAV's beauty layer settings (com.tencent.liteav, a video engine, not rebuilt): three
// levels and two lookup images.
package com.tencent.liteav.data;

import android.graphics.Bitmap;

public class BeautyData {
    private float value1;
    private float value2;
    private float value3;
    private Bitmap bitmap1;
    private Bitmap bitmap2;

    public float getValue1() { return value1; }
    public float getValue2() { return value2; }
    public float getValue3() { return value3; }
    public Bitmap getBitmap1() { return bitmap1; }
    public Bitmap getBitmap2() { return bitmap2; }
}
