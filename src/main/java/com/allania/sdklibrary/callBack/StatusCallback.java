/*
 * BaseCallback subtype reporting a string code together with an Integer status.
 */
package com.allania.sdklibrary.callBack;

public interface StatusCallback extends BaseCallback {
    void onStatus(String code, Integer status);
}
