/*
 * Chat message deletion request whose Data presets flag to delete and carries the group id, a
 * numeric type and the message id.
 */
package com.zendenix.luckylottery.data.request;

public class DeleteChatMessageRequest extends BaseRequest {
    public Data data = new Data();

    public class Data{
        public String chatgroupid;
        public int type;
        public String msgid;
        public String flag = "delete";
    }
}
