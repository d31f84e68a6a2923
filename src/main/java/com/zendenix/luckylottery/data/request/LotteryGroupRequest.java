/*
 * Request holding a Data payload created along with each request.
 */
package com.zendenix.luckylottery.data.request;

public class LotteryGroupRequest extends BaseRequest {


    public Data data = new Data();
}
