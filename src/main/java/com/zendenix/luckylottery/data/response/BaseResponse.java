/*
 * Common envelope: a header with error code and message, plus a typed payload that getData()
 * returns.
 */
package com.zendenix.luckylottery.data.response;

public class BaseResponse<T> {
    public Header header;
    public T data;

    public T getData() {
        return data;
    }

    public static class Header {
        public int errorCode;
        public String errorMsg;
    }
}
