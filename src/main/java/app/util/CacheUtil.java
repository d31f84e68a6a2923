package app.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide key/value cache; a key never put reads as null.
 */
public final class CacheUtil {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public static String getString(String key) {
        return VALUES.get(key);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}
