/*
 * Holds recharge order details as strings: id, username, amount, order number, notes and a
 * transfer address.
 */
package com.zendenix.luckylottery.data.request;

public class RechargeOrderRequest extends BaseRequest {
    public class Data {
        public String id;
        public String username;
        public String money;
        public String orderNumber;
        public String notes;
        public String transfer_address;
    }

    public RechargeOrderRequest.Data data = new Data();
}
