// Stand-in for the beauty module's engine settings (com.zendenix.basebeauty, not in the first commit):
// there is no beauty engine, so it only keeps the data array that the app hands it.
package com.zendenix.basebeauty.manager;

import android.content.Context;

public class BeautyManager {
    private static BeautyManager instance;
    private int[] dataArray;

    public static synchronized BeautyManager getInstance(Context context) {
        if (instance == null) instance = new BeautyManager();
        return instance;
    }

    public void setDataArray(int[] dataArray) {
        this.dataArray = dataArray;
    }
}
