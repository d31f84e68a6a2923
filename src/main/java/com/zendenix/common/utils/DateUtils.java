package com.zendenix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** The current time in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** The current time in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The current time as a log line's stamp, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    /** The current time as part of a file name, "yyyyMMddHHmmss". */
    public static String getTimestampName() {
        return format("yyyyMMddHHmmss");
    }
}
