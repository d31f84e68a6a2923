/*
 * Request with int rows and page fields, both 0 unless set.
 */
package com.zendenix.luckylottery.data.request;

public class GetRedPacketRecordRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public int rows;
        public int page;
    }
}
