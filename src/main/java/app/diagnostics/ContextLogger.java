package app.diagnostics;

import android.content.Context;

/**
 * The logger LogManager hands out, bound to the application context.
 */
public class ContextLogger {
    private final Context context;

    public ContextLogger(Context context) {
        this.context = context;
    }
}
