/*
 * Bet order reply whose payload carries one money value as text.
 */
package com.zendenix.luckylottery.data.response;

public class AddBetOrderResponse extends BaseResponse<AddBetOrderResponse.Data> {

    public static class Data {
        public String money;
    }
}
