/*
 * Response carrying a page of messages: a total as a String, an int noread count and a list of
 * MsgModel entries.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class GetMsgListResponse extends BaseResponse<GetMsgListResponse.Data> {
    public static class Data {
        public String total;
        public List<MsgModel> list;
        public int noread;
    }

    /**
     * MsgModel is Serializable while Data is not, so single messages can go through Java
     * serialization but the page wrapper cannot.
     */
    public static class MsgModel implements Serializable {
        public String id;
        public String type;
        public String subject;
        public String content;
        public String sendtime;
        public Object deltime;
        public String senderid;
        public String sendergroup;
        public String channelid;
        public String lvtopid;
        public String msgtypeid;
        /**
         * read is an int, unlike most other fields here, which are Strings.
         */
        public int read;
        public String readtime;
        /**
         * isChecked starts true on each constructed MsgModel; as a boxed Boolean it can also hold
         * null, so unboxing it needs a null check.
         */
        public Boolean isChecked = true;
    }
}
