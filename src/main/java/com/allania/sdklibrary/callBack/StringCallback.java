/*
 * BaseCallback subtype delivering one string result through onResult to listeners.
 */
package com.allania.sdklibrary.callBack;

public interface StringCallback extends BaseCallback {
    void onResult(String result);
}
