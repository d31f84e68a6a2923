package com.sh.sdk.shareinstall.util;

import android.text.TextUtils;

public final class StringUtil {
    /**
     * Two nulls are the same; otherwise the contents are compared.
     */
    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
