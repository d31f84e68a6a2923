/*
 * Request payload carrying a chat group id, a plan id and a flag string that the caller sets.
 */
package com.zendenix.luckylottery.data.request;

public class GetChatPlanListDetailRequest  extends BaseRequest {
    public Data data = new Data();

    public class Data{
        public String chatgroupid;
        public String planid;
        public String flag;
    }
}
