/*
 * Maps withdrawal pay types 1 to 3 to icon resource ids through static SparseIntArray tables
 * filled once at class load. A second table maps live types 0 to 3 to icons.
 */
package com.zendenix.main.login;

import android.util.SparseIntArray;

import com.zendenix.main.R;

/**
 * 类名：IconResolver
 * 功能：图标解析器
 */
public class IconResolver {
    private static SparseIntArray liveTypeIcons = new SparseIntArray();
    static {
        liveTypeIcons.put(0, R.mipmap.icon_main_live_type_0);
        liveTypeIcons.put(1, R.mipmap.icon_main_live_type_1);
        liveTypeIcons.put(2, R.mipmap.icon_main_live_type_2);
        liveTypeIcons.put(3, R.mipmap.icon_main_live_type_3);
    }

    private static SparseIntArray cashIcons = new SparseIntArray();
    static {
        cashIcons.put(1, R.mipmap.icon_cash_ali);
        cashIcons.put(2, R.mipmap.icon_cash_wx);
        cashIcons.put(3, R.mipmap.icon_cash_bank);
    }

    // 获取提现图标
    public static int getCashIcon(int payType) {
        // SparseIntArray.get returns 0 for an unmapped key, so payType 4 yields 0, which is never
        // a valid resource id.
        return cashIcons.get(payType);
    }
}
