/*
 * Small static helpers for null and emptiness checks on objects, strings, collections and arrays,
 * plus a random alphanumeric string generator.
 */
package com.sh.sdk.shareinstall.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Random;

/**
 *
 * 空字符判断和随机字符串生成的工具类
 */
public final class NullChecks {
    public static boolean isNull(Object object) {
        return object == null;
    }
    /**
     * Draws each character uniformly from the 62 letters and digits with a new Random per call. A
     * size of 0 or a negative size gives "", and a size of 8 gives 8 characters.
     */
    public static String generateRandomString(int size) {
        String string = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        int randomCode;
        for (int i = 0; i < size; i++) {
            randomCode = random.nextInt(string.length());
            buffer.append(string.charAt(randomCode));
        }
        return buffer.toString();
    }
    /**
     * Besides null and whitespace-only text, the literal "null" in any case and with surrounding
     * spaces, such as " NULL ", also counts as blank.
     */
    public static boolean isBlankOrNull(String inputText) {
        return TextUtils.isEmpty(inputText)
                || TextUtils.isEmpty(inputText.trim())
                || inputText.trim().toLowerCase().equals("null");
    }
    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }
    public static boolean isEmptyArray(Object[] objectF) {
        return objectF == null || objectF.length <= 0;
    }
}
