package com.zendenix.luckylottery.data.response;

import java.util.Map;

/**
 * report_profit: the team's totals and one row per member, keyed by user id.
 */
public class ProfitReportResponse extends BaseResponse<ProfitReportResponse.Data> {
    public static class Data {
        public Total total;
        public int iTotalChildNum;
        public int childnum;
        public Map<String, ChildUser> result;
    }

    public static class Total {
        public double total_profit;
        public double total_withdraw;
        public double total_points;
        public double total_payment;
        public double total_bonus;
        public double total_bets;
        public double total_activity;
    }

    public static class ChildUser {
        public String username;
        /** "0" member, "1" agent. */
        public String usertype;
        public String maxpoint;
    }
}
