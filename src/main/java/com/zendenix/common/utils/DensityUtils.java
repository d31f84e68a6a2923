package com.zendenix.common.utils;

import com.zendenix.common.AppContext;

public class DensityUtils {

    private static float density = AppContext.context.getResources().getDisplayMetrics().density;

    public static int dpToPx(int dp) {
        //可以四舍五入
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

}
