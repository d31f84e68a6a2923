package cn.jpush.im.android.api.exceptions;

/**
 * A failure inside the IM SDK, e.g. a database write that did not happen.
 */
public class JMessageException extends Exception {
    public JMessageException(String message) {
        super(message);
    }
}
