/*
 * Request payload of a flag, page and num ints, and a comment boolean that defaults to false.
 */
package com.zendenix.luckylottery.data.request;

public class GetMsgListRequest extends BaseRequest{
    public Data data = new Data();
    public class Data{
        public String flag;
        public int page;
        public int num;
        public boolean comment;
    }
}
