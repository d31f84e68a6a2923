/*
 * Request payload of a message id, a flag, an mid typed Object so that it can hold any value, and
 * an all boolean that is false by default.
 */
package com.zendenix.luckylottery.data.request;

public class HandleMsgStatusRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public String msgid;
        public String flag;
        public Object mid;
        public boolean all;
    }
}
