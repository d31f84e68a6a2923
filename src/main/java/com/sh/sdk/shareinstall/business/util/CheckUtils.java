package com.sh.sdk.shareinstall.business.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 空值判断
 */
public final class CheckUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Blank text (only whitespace) counts as empty too.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when there is no context to work with.
     */
    public static boolean check(Context context) {
        return context == null || context.getApplicationContext() == null;
    }
}
