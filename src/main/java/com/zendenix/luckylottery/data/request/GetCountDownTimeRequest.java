/*
 * Request naming a lottery id, with flag preset to "gettime".
 */
package com.zendenix.luckylottery.data.request;

public class GetCountDownTimeRequest extends BaseRequest {
    public Data data = new Data();
    public class Data{
        public String flag="gettime";
        public String lotteryid;
    }
}
