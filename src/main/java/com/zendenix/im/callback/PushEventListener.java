/*
 * Receives push events, with or without a message type and private-chat flag.
 */
package com.zendenix.im.callback;

public interface PushEventListener {

    void notifyEvent(String msgBaseType);

    void notifyEvent(String msgBaseType,boolean isPrivateChat);

    void notifyEvent();
}
