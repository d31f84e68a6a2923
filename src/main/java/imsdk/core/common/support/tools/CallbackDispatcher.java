package imsdk.core.common.support.tools;

import app.data.cache.callback.BaseCallback;

/**
 * Delivers a result to a caller's callback, when there is one.
 */
public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    public static void dispatch(BaseCallback callback, int code, String message) {
        if (callback != null) {
            callback.handle(code, message);
        }
    }

    /** Delivers a result that comes with values (a list, a file, ...). */
    public static void dispatch(BaseCallback callback, int code, String message, Object... extras) {
        if (callback != null) {
            callback.handle(code, message, extras);
        }
    }
}
