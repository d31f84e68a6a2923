package com.zendenix.luckylottery.data.response;

/**
 * Bank card reply whose payload carries a single lock string.
 */
public class AddBankCardResponse extends BaseResponse<AddBankCardResponse.Data> {
    public static class Data {
        public String lock;
    }
}
