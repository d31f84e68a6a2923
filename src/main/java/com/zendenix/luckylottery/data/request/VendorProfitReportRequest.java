/*
 * Holds a vendor profit report query: username, type, game type, time range, and integer paging
 * and mode fields that default to zero.
 */
package com.zendenix.luckylottery.data.request;

public class VendorProfitReportRequest extends BaseRequest {
    public class Data {
        public String username;
        public String type;
        public String starttime;
        public String endtime;
        public String game_type;
        public int pn;
        public int page;
        public int modeType;
    }

    public VendorProfitReportRequest.Data data = new Data();
}
