/*
 * Wraps a String-keyed map of ChildProfitReportModel entries inside BaseResponse and adds no
 * logic. In each model, payment, bonus, maxpoint, activity and withdraw are doubles that read 0
 * when absent. profit, points, bets and the other values are Strings that callers must parse.
 */
package com.zendenix.luckylottery.data.response;

import java.util.Map;

public class ChildProfitReportResponse extends BaseResponse<ChildProfitReportResponse.Data> {
    public static class Data {
        public Map<String,ChildProfitReportModel> result;
    }

    public static class ChildProfitReportModel {
        public String profit;
        public double payment;
        public String points;
        public String bets;
        public String realbets;
        public String userid;
        public String username;
        public String parenttree;
        public String vendor_code;
        public String userbonus;
        public String userwage;
        public String usertype;
        public double bonus;
        public double maxpoint;
        public double activity;
        public double withdraw;
    }
}
