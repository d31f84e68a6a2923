/*
 * Logger that writes each message to Android's log at debug priority.
 */
package app.logging;

import android.util.Log;

/**
 * debugLogger 打印debug日志
 */
public class DebugLogger implements Logger {
    @Override
    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
