/*
 * Carries a flag and an order number to query recharge status.
 */
package com.zendenix.luckylottery.data.request;

public class RechargeStatusRequest extends BaseRequest {
    public class Data {
        public String flag;
        public String orderNo;
    }

    public RechargeStatusRequest.Data data = new Data();
}
