/*
 * Request holding a Data payload created along with each request.
 */
package com.zendenix.luckylottery.data.request;

public class GetThridPayListRequest extends BaseRequest {

    /**
     * 第三方充值
     */
    public Data data = new Data();
}
