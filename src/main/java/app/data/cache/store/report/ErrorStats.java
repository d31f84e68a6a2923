package app.data.cache.store.report;

import app.data.cache.store.util.Logger;

/**
 * The IM SDK's error statistics: a message that could not be read is reported with its code, after
 * prepare() has started a new report. The reports are logged and counted.
 */
public final class ErrorStats {
    private static int reports;

    private ErrorStats() {
    }

    public static synchronized void prepare() {
        reports++;
    }

    public static synchronized void report(int code, String description, Object extra) {
        Logger.w("IMReport", "#" + reports + " " + code + " " + description + (extra == null ? "" : " " + extra));
    }
}
