package com.zendenix.luckylottery.data.request;

/**
 * account_banks with flag "balance": the lottery wallet's balance.
 */
public class GetBalanceRequest extends BaseRequest {
    public Data data = new Data();

    public class Data extends BaseRequest.Data {
        public String type;
    }
}
