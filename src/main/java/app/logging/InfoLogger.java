/*
 * Logger that writes each message to Android's log at info priority.
 */
package app.logging;

import android.util.Log;

/**
 * infoLogger 打印info日志
 */
public class InfoLogger implements Logger{
    @Override
    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
