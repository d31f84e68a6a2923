// Stand-in for ExoPlayer's Util (com.google.android.exoplayer2, not served here): the display size.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class Util {
    public static Point getCurrentDisplayModeSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size;
    }
}
