/*
 * Lazily created singleton that forwards each notifyEvent overload to the matching method of its
 * PushEventListener, silently dropping the event while no listener is held.
 */
package com.zendenix.im.push;

import com.zendenix.im.callback.PushEventListener;

public class PushEventDispatcher {

    private static PushEventDispatcher instance;
    private PushEventListener   listener;

    private PushEventDispatcher() {

    }

    /**
     * The lock is taken only while instance is null, and the second check inside it keeps two
     * threads that both saw null from creating two instances.
     */
    public static PushEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushEventDispatcher.class) {
                if (instance == null) {
                    instance = new PushEventDispatcher();
                }
            }
        }

        return instance;
    }

    public void notifyEvent(){
        if (listener != null) {
            listener.notifyEvent();
        }
    }

    public void notifyEvent(String msgBaseType) {
        if (listener != null) {
            listener.notifyEvent(msgBaseType);
        }
    }

    public void notifyEvent(String msgBaseType, boolean isPrivateChat) {
        if (listener != null) {
            listener.notifyEvent(msgBaseType, isPrivateChat);
        }
    }


}
