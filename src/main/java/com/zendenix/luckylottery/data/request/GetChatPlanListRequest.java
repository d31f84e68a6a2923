/*
 * Request whose payload carries only a chat group id.
 */
package com.zendenix.luckylottery.data.request;

public class GetChatPlanListRequest extends BaseRequest {
    public Data data = new Data();

    public class Data{
        public String chatgroupid;
    }
}
