// Stand-in for the beauty module's level store (com.zendenix.basebeauty, not in the first commit): the
// current whitening, smoothing and tenderness levels (0-9), which the beauty panel sets.
package com.zendenix.basebeauty.beauty;

import android.content.Context;

public class BeautyHelper {
    private static BeautyHelper instance;
    final int[] values = new int[3];

    public static synchronized BeautyHelper getInstance(Context context) {
        if (instance == null) instance = new BeautyHelper();
        return instance;
    }

    /** Index 0 whitening, 1 smoothing, 2 tenderness. */
    public int[] getBeautyValues() {
        return values.clone();
    }
}
