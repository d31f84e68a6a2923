/*
 * Request for the account change transaction types; Data sends a single getordertype string.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取帐变交易类型
 */
public class GetAccountOrderTypeRequest extends BaseRequest{

    public Data data = new Data();

    public class Data {
        public String getordertype;
    }
}
