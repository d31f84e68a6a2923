package app.news.ad.util;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last request form and response by name, for the log.
 */
public final class ParamHelper {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public static void putData(String key, String value) {
        put(key, value);
    }

    public static void putParams(String key, String value) {
        put(key, value);
    }

    private static void put(String key, String value) {
        VALUES.put(key, value == null ? "" : value);
        log(key + ": " + value);
    }

    public static void log(String msg) {
        Log.d("lockscreen", String.valueOf(msg));
    }
}
