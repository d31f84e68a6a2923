/*
 * Request whose payload names a chat group, a method id and a lottery id, all as strings.
 */
package com.zendenix.luckylottery.data.request;

public class GetChatPlanDetailRequest extends BaseRequest {
    public Data data = new Data();
    public class Data {
        public String chatgroupid;
        public String methodid;
        public String lotteryid;
    }
}
