/*
 * Logger that writes each message to Android's log at warning priority.
 */
package app.logging;

import android.util.Log;

/**
 * warnLogger打印warning日志
 */
public class WarnLogger implements Logger{
    @Override
    public void log(String tag, String msg) {
        Log.w(tag, msg);
    }
}
