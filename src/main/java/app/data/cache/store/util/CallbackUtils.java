package app.data.cache.store.util;

import app.data.cache.callback.BaseCallback;
import imsdk.core.common.support.tools.CallbackDispatcher;

/**
 * Results of the group requests.
 */
public final class CallbackUtils {
    private CallbackUtils() {
    }

    public static void handleError(BaseCallback callback, int code, String message) {
        CallbackDispatcher.dispatch(callback, code, message);
    }

    /** The time the next request carries. */
    public static long getDefaultTimeout() {
        return Clock.currentTime();
    }
}
