package app.chat.sdk.core.store;

import app.data.cache.store.util.Logger;

/**
 * Logs that the id set of a trace key was cut down.
 */
public final class TraceLogger {
    private TraceLogger() {
    }

    public static void trace(String key) {
        Logger.d("TraceLogger", "trimmed " + key);
    }
}
