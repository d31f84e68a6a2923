package cn.jpush.im.android.api.enums;

/**
 * Where a message stands: created, sending, sent or failed, received or failed to receive.
 */
public enum MessageStatus {
    created, send_going, send_success, send_fail, receive_going, receive_success, receive_fail
}
