package com.zendenix.luckylottery.data.response;

import java.io.Serializable;

/**
 * account_myrecharge: the order made for a company transfer; the pay-result screen asks for its
 * status by company_order_no.
 */
public class RechargeOrderResponse extends BaseResponse<RechargeOrderResponse.Data> {
    public static class Data implements Serializable {
        public String company_order_no;
    }
}
