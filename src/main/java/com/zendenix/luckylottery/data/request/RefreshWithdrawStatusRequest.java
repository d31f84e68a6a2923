/*
 * Carries a flag and an order number to refresh a withdrawal's status.
 */
package com.zendenix.luckylottery.data.request;

public class RefreshWithdrawStatusRequest extends BaseRequest {
    public class Data {
        public String flag;
        public String order_no;
    }

    public RefreshWithdrawStatusRequest.Data data = new Data();
}
