/*
 * Request payload of a flag plus page and num, both 0 unless set.
 */
package com.zendenix.luckylottery.data.request;

public class GetNoticeRequest extends BaseRequest{
    public Data data = new Data();
    public class Data{
        public String flag;
        public int page;
        public int num;
    }
}
