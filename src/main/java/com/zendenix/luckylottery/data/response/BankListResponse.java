/*
 * Three bank name strings; unlike the other responses, it doesn't extend BaseResponse.
 */
package com.zendenix.luckylottery.data.response;

public class BankListResponse {
    public String bankName;
    public String bankPingYingName;
    public String bankTotalPingYing;
}
