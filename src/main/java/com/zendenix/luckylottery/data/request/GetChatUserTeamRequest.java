/*
 * Request payload naming a chat group and a user, with flag preset to "status".
 */
package com.zendenix.luckylottery.data.request;

public class GetChatUserTeamRequest extends BaseRequest{
    public Data data = new Data();
    public class Data{
        public String chatgroupid;
        public String userid;
        public String flag = "status";
    }
}
