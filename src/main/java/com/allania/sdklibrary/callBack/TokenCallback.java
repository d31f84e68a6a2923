/*
 * BaseCallback subtype delivering one token string through onToken to listeners.
 */
package com.allania.sdklibrary.callBack;

public interface TokenCallback extends BaseCallback {
    void onToken(String token);
}
