/*
 * Request payload of a flag and a money amount held as a string.
 */
package com.zendenix.luckylottery.data.request;

public class GetWithdrawFeeRequest extends BaseRequest {

    public Data data = new Data();
    public class Data{
        public String flag;
        public String money;
    }
}
