/*
 * Listener for sendCommandWithFailure; onError gets code 99 without a valid token.
 */
package com.allania.sdklibrary.callBack;

public interface FailureCallback {
    void onFailure(String toyId, String code);
    void onError(AllaniaError error);
}
