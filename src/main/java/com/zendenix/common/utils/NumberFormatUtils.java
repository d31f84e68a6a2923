package com.zendenix.common.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Numbers as the screens show them: counts (10000 and more in units of 10000, "W"), decimals,
 * durations (HH:mm:ss) and joined texts.
 */
public class NumberFormatUtils {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** 9999 stays "9999"; 12345 becomes "1.2W". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new DecimalFormat("#.#").format(count / 10000.0) + "W";
    }

    /** A count given as text; text that is not a number is shown as it is. */
    public static String formatCount(String count) {
        return isNumeric(count) ? formatCount(Long.parseLong(count)) : count;
    }

    /** As formatCount, with a lower-case "w". */
    public static String formatCountLowercase(long count) {
        return formatCount(count).replace('W', 'w');
    }

    /** At most two decimals: 15.5 gives "15.5", 3.0 gives "3". */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** Milliseconds as HH:mm:ss: 90000 gives "00:01:30". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && text.length() < 19 && text.matches("[0-9]+");
    }
}
