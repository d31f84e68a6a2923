package com.allania.sdklibrary.callBack;

/**
 * 校验token
 */

public interface VerifyCallback {
    /**
     * ok alone sets tokenValid in AllaniaSdk. reason is not read there.
     */
    void onVerify(boolean ok, String reason);
}
