/*
 * Holds a vendor profit report query: username, integer mode, game type, paging, and a start and
 * end time.
 */
package com.zendenix.luckylottery.data.request;

public class TodayVendorProfitReportRequest extends BaseRequest {
    public class Data {
        public String username;
        public int modeType;
        public String game_type;
        public int pn;
        public int page;
        public String endtime;
        public String starttime;
    }

    public TodayVendorProfitReportRequest.Data data = new Data();
}
