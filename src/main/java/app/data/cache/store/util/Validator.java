package app.data.cache.store.util;

import app.data.cache.store.AppContext;

/**
 * Database work needs the SDK started with a context; without one it is refused and logged with
 * what was asked.
 */
public final class Validator {
    public static boolean isValid(String what) {
        if (AppContext.context == null) {
            Logger.w("Validator", "IM SDK not started, skipped: " + what);
            return false;
        }
        return true;
    }
}
