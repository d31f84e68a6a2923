package app.data.cache.store.report;

import app.data.cache.store.util.Logger;

/**
 * The IM SDK's error statistics: a message that could not be read is reported with its code, after
 * prepare() has started a new report. The reports are logged and counted.
 */
public final class AdCache {
    private static int reports;

    private AdCache() {
    }

    public static synchronized void prepare() {
        reports++;
    }

    public static synchronized void report(int code, String description, Object extra) {
        Logger.w("IMReport", "#" + reports + " " + code + " " + description + (extra == null ? "" : " " + extra));
    }
}
