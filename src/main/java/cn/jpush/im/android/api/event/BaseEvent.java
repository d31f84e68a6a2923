package cn.jpush.im.android.api.event;

/**
 * An event the IM SDK posts on the event bus: a code (0 for success) and its description.
 */
public abstract class BaseEvent {
    protected final int responseCode;
    protected final String responseDesc;

    protected BaseEvent(int responseCode, String responseDesc) {
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }
}
