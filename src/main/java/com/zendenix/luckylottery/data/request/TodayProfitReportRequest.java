/*
 * Holds a profit report query with childview preset to "2", a time range, and three integer paging
 * fields that default to zero.
 */
package com.zendenix.luckylottery.data.request;

public class TodayProfitReportRequest extends BaseRequest {
    public class Data {
        public String username;
        public String childview = "2";
        public int pn;
        public int page;
        public int p;
        public String endtime;
        public String starttime;
    }

    public Data data = new Data();
}
