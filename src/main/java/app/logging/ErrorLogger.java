/*
 * Logger that writes each message to Android's log at error priority.
 */
package app.logging;

import android.util.Log;

/**
 * errorLogger 打印error日志
 */
public class ErrorLogger implements Logger {
    @Override
    public void log(String tag, String msg) {
        Log.e(tag, msg);
    }
}
