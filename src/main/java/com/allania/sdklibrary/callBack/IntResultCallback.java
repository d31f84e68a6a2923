/*
 * BaseCallback subtype pairing a string code with an Integer result value.
 */
package com.allania.sdklibrary.callBack;

public interface IntResultCallback extends BaseCallback {
    void onResult(String code, Integer result);
}
