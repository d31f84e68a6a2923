/*
 * Carries a chat group id and a user id, with the flag preset to "issilent".
 */
package com.zendenix.luckylottery.data.request;

public class SetChatUserSilentRequest extends BaseRequest {
    public class Data {
        public String flag = "issilent";
        public String chatgroupid;
        public String userid;
    }

    public SetChatUserSilentRequest.Data data = new Data();
}
