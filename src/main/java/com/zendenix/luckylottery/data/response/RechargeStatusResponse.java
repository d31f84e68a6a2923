/*
 * Response type whose data is a status code with a message.
 */
package com.zendenix.luckylottery.data.response;

public class RechargeStatusResponse extends BaseResponse<RechargeStatusResponse.Data> {
    public static class Data {
        public int status;
        public String msg;
    }
}
