/*
 * Request holding a Data payload that is created with each request object.
 */
package com.zendenix.luckylottery.data.request;

public class GetWithdrawAmountRequest extends BaseRequest {
    /**
     * 获取提款金额
     */
    public Data data = new Data();

}
