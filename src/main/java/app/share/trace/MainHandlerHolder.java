/*
 * Lazily creates one Handler bound to the main thread's Looper and returns that same instance on
 * every later call.
 */
package app.share.trace;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder {
    public static Handler handler;

    public static final Object lock = new Object();

    public static Handler getHandler() {
        synchronized (lock) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }

}
