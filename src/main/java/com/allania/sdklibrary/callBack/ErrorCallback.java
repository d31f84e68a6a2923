/*
 * Single-method listener; checkToken and deliverToyList send code 99 through it.
 */
package com.allania.sdklibrary.callBack;

public interface ErrorCallback {
    void onError(AllaniaError error);
}
