/*
 * Paged record query with num and page ints, 0 unless set, plus start and end times as strings.
 */
package com.zendenix.luckylottery.data.request;

public class GetRechargeRecordRequest extends BaseRequest {

    public Data data  = new Data();
    public class Data{
        public int num;
        public int page;
        public String starttime;
        public String endtime;
    }
}
