/*
 * Maps small integers to drawable resource ids, filled once in a static block and shared by all
 * callers: levels 1 to 6 to light icons, and digits 0 to 9 to count-digit icons.
 */
package com.zendenix.live.gift;

import android.util.SparseIntArray;

import com.zendenix.live.R;

/**
 * 礼物资源
 */
public class GiftIcons {
    /**
     * Keys are plain ints, so SparseIntArray avoids boxing; a missing key reads back as 0 rather
     * than throwing.
     */
    private static SparseIntArray lightIcons, countIcons;

    static {
        lightIcons = new SparseIntArray();
        lightIcons.put(1, R.mipmap.icon_live_light_1);
        lightIcons.put(2, R.mipmap.icon_live_light_2);
        lightIcons.put(3, R.mipmap.icon_live_light_3);
        lightIcons.put(4, R.mipmap.icon_live_light_4);
        lightIcons.put(5, R.mipmap.icon_live_light_5);
        lightIcons.put(6, R.mipmap.icon_live_light_6);

        countIcons = new SparseIntArray();
        countIcons.put(0, R.mipmap.icon_live_gift_count_0);
        countIcons.put(1, R.mipmap.icon_live_gift_count_1);
        countIcons.put(2, R.mipmap.icon_live_gift_count_2);
        countIcons.put(3, R.mipmap.icon_live_gift_count_3);
        countIcons.put(4, R.mipmap.icon_live_gift_count_4);
        countIcons.put(5, R.mipmap.icon_live_gift_count_5);
        countIcons.put(6, R.mipmap.icon_live_gift_count_6);
        countIcons.put(7, R.mipmap.icon_live_gift_count_7);
        countIcons.put(8, R.mipmap.icon_live_gift_count_8);
        countIcons.put(9, R.mipmap.icon_live_gift_count_9);
    }

    public static int getLightIcon(int level) {
        // Any level outside 1 to 6 falls back to 1, so getLightIcon(0) and getLightIcon(9) both
        // return the level-1 icon.
        if (level > 6 || level < 1) level = 1;
        return lightIcons.get(level);
    }

    /**
     * Takes one digit; there is no clamping, so any num outside 0 to 9 yields 0 instead of a
     * resource id.
     */
    public static int getCountIcon(int num) {
        return countIcons.get(num);
    }
}
