/*
 * Holds profit report query fields: user, game and report types, a child view selector, an integer
 * mode, and a start and end time.
 */
package com.zendenix.luckylottery.data.request;

public class ProfitReportRequest extends BaseRequest {
    public class Data {
        public String username;
        public String game_type;
        public String type;
        public String childview;
        public int modeType;
        public String starttime;
        public String endtime;
    }

    public ProfitReportRequest.Data data = new Data();
}
