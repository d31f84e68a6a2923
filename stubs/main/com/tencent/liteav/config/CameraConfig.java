// Stand-in for Tencent LiteAV's camera settings (com.tencent.liteav, a video engine, not rebuilt): the display and
// camera rotations and the caption, watermark and beauty data that the renderer reads (none until set).
package com.tencent.liteav.config;

import com.tencent.liteav.data.BeautyData;
import com.tencent.liteav.data.PictureData;
import com.tencent.liteav.data.TextData;

public class CameraConfig {
    private static final CameraConfig instance = new CameraConfig();
    private int displayRotation;
    private int cameraRotation;
    private TextData textData;
    private PictureData pictureData;
    private BeautyData beautyData;

    public static CameraConfig getInstance() { return instance; }
    public int getDisplayRotation() { return displayRotation; }
    public void setDisplayRotation(int rotation) { displayRotation = rotation; }
    public int getCameraRotation() { return cameraRotation; }
    public TextData getTextData() { return textData; }
    public PictureData getPictureData() { return pictureData; }
    public BeautyData getBeautyData() { return beautyData; }
}
