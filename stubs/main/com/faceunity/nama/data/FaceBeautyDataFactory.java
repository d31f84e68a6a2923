// Stand-in for the FaceUnity beauty SDK's beauty parameters (com.faceunity.nama, not served here): the
// smoothing and whitening levels (0-9) that its panel edits.
package com.faceunity.nama.data;

public class FaceBeautyDataFactory {
    public int blurLevel;
    public int colorLevel;
}
