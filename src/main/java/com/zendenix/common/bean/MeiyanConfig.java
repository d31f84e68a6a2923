package com.zendenix.common.bean;

/**
 * The saved beauty settings: whitening, smoothing and tenderness levels, and the data array that
 * the beauty engine takes.
 */
public class MeiyanConfig {
    private int skin_whiting;
    private int skin_smooth;
    private int skin_tenderness;
    private int[] dataArray;

    public int getSkin_whiting() {
        return skin_whiting;
    }

    public void setSkin_whiting(int skin_whiting) {
        this.skin_whiting = skin_whiting;
    }

    public int getSkin_smooth() {
        return skin_smooth;
    }

    public void setSkin_smooth(int skin_smooth) {
        this.skin_smooth = skin_smooth;
    }

    public int getSkin_tenderness() {
        return skin_tenderness;
    }

    public void setSkin_tenderness(int skin_tenderness) {
        this.skin_tenderness = skin_tenderness;
    }

    public int[] getDataArray() {
        return dataArray;
    }

    public void setDataArray(int[] dataArray) {
        this.dataArray = dataArray;
    }
}
