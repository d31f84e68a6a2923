/*
 * BaseCallback subtype reporting a string code with a primitive int value.
 */
package com.allania.sdklibrary.callBack;

public interface ValueCallback extends BaseCallback {
    void onValue(String code, int value);
}
