// Stand-in for the FaceUnity beauty SDK's device grading (com.faceunity.nama, not served here): a device
// with 4 or more cores counts as level 2 (high), 2 or 3 as level 1, else 0.
package com.faceunity.nama.utils;

import android.content.Context;

public class FuDeviceUtils {
    public static int judgeDeviceLevel(Context context) {
        int cores = Runtime.getRuntime().availableProcessors();
        return cores >= 4 ? 2 : cores >= 2 ? 1 : 0;
    }
}
