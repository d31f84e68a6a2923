package app.data.cache.callback;

/**
 * The result callback of the IM SDK: code 0 is success, anything else an error code with its message.
 * A result reaches handle(code, message), which passes it on to onResult; results with extra values
 * (a file, a list, a group) come through handle(code, message, extras). A primary callback is
 * answered on the main thread.
 */
public abstract class BaseCallback {
    private final boolean primary;

    protected BaseCallback() {
        this(true);
    }

    protected BaseCallback(boolean primary) {
        this.primary = primary;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void onResult(int code, String message) {
    }

    public void handle(int code, String message) {
        onResult(code, message);
    }

    public void handle(int code, String message, Object... extras) {
        handle(code, message);
    }

    public final void onError(int code, String message, Object... extras) {
        handle(code, message, extras);
    }
}
