/*
 * Declares a response whose Data payload carries a single string field, total.
 */
package com.zendenix.luckylottery.data.response;

public class HandMsgStatusResponse extends BaseResponse<HandMsgStatusResponse.Data> {
    public static class Data{
        public String total;
    }
}
