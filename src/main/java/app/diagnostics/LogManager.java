/*
 * Lazily creates one process-wide LogManager owning a ContextLogger built from the application
 * context and handed out by getLogger; contexts passed after the first getInstance call are
 * ignored.
 */
package app.diagnostics;

import android.content.Context;

public class LogManager {
    private static LogManager instance;
    private ContextLogger logger;

    private LogManager(Context context) {
        logger = new ContextLogger(context);
    }

    public static LogManager getInstance(Context context) {
        synchronized (LogManager.class) {
            if (instance == null) {
                instance = new LogManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public ContextLogger getLogger() {
        return logger;
    }
}
