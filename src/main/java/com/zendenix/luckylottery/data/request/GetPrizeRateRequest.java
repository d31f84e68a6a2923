/*
 * Request naming a method id, with flag preset to "prize".
 */
package com.zendenix.luckylottery.data.request;

public class GetPrizeRateRequest extends BaseRequest {
    public GetPrizeRateRequest.Data data = new GetPrizeRateRequest.Data();

    public class Data {
        public String methodid;
        public String flag = "prize";
    }
}
