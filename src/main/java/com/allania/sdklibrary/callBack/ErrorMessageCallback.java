package com.allania.sdklibrary.callBack;

public interface ErrorMessageCallback extends BaseCallback {
    /**
     * Pairs a result code with a AllaniaError that carries its own code.
     */
    void onErrorMessage(String code, AllaniaError error);
}
