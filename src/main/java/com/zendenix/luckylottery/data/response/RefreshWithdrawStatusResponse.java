/*
 * Response type whose data pairs a status string with a user_remark string.
 */
package com.zendenix.luckylottery.data.response;

public class RefreshWithdrawStatusResponse extends BaseResponse<RefreshWithdrawStatusResponse.Data> {

    public static class Data {
        public String status;
        public String user_remark;
    }
}
