/*
 * Response type for a list of daily report rows; total_profit is the only double, and every other
 * field is a string.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class TodayProfitReportResponse extends BaseResponse<TodayProfitReportResponse.Data> {
    public static class Data {
        public List<Result> results;
    }

    public static class Result {
        public String day;
        public String teamrealbets;
        public String totalbonus;
        public String totalpoints;
        public String usertype;
        public double total_profit;
    }
}
