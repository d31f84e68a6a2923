/*
 * Request whose payload is a single flag string that the caller sets.
 */
package com.zendenix.luckylottery.data.request;

public class GetRechargeOrderStatusRequest extends BaseRequest {

    public Data data = new Data();

    public class Data {
        public String flag;
    }
}
