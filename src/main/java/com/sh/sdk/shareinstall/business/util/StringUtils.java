package com.sh.sdk.shareinstall.business.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {
    /**
     * 去除字符串中的空格、回车、换行符、制表符
     */
    public static String stripWhitespace(String str) {
        String result = "";
        if (str != null) {
            String blankStr = "\t|\r|\n|\\s*";
            Pattern p = Pattern.compile(blankStr);
            Matcher m = p.matcher(str);
            result = m.replaceAll("");
        }
        return result;
    }

    /**
     * null 和 “” 都返回true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 比较字符串内容是否相等
     */
    public static boolean equalsContent(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        } else {
            if (cs1 instanceof String && cs2 instanceof String) {
                return cs1.equals(cs2);
            }
            for (int i = 0; i < length; i++) {
                if (cs1.charAt(i) != cs2.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 判断String是否过短
     */
    public static boolean isTooShort(String cus) {
        if (cus == null) {
            return true;
        }
        cus = cus.trim();
        return cus.length() <= 2;
    }

    /**
     * 去除反斜杠
     */
    public static String removeBackslash(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string.replace("\\", "");
    }
}
