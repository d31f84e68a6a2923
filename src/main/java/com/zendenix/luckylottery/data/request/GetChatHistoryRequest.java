/*
 * Chat history request; Data carries the group id, a flag, gid, a numeric type and a start string
 * beside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

public class GetChatHistoryRequest extends BaseRequest{
    public GetChatHistoryRequest.Data data = new GetChatHistoryRequest.Data();

    public class Data{
        public String chatgroupid;
        public String flag;
        public String gid;
        public int type;
        public String start;
    }
}
