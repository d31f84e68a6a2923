// Stand-in for Tencent LiteAV's bitmap helper (com.tencent.liteav, a video engine, not rebuilt): turns a bitmap.
package com.tencent.liteav.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {
    public static Bitmap rotate(float degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
