package com.zendenix.luckylottery.api;

/**
 * A gateway reply that is not a success: the header's errorCode and errorMsg, or 1000 for a reply
 * without a body or header.
 */
public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
