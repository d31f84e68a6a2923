/*
 * BaseCallback subtype delivering a single text message string to its listener.
 */
package com.allania.sdklibrary.callBack;

public interface MessageCallback extends BaseCallback {
    void onMessage(String msg);
}
