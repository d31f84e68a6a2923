/*
 * Response type for a list of per-user rows, each a flat set of public String fields with no
 * numeric types.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class TodayVendorProfitReportResponse extends BaseResponse<TodayVendorProfitReportResponse.Data> {
    public static class Data {
        /**
         * Named result, singular, unlike results in TodayProfitReportResponse, so the two Data
         * classes are not interchangeable.
         */
        public List<Result> result;
    }

    public static class Result {
        public String username;
        public String bettimes;
        public String points;
        public String day;
        public String bonus;
        public String userid;
        public String realbets;
        public String lvproxyid;
        public String parentid;
        public String usertype;
        public String vendor_id;
        public String game_type;
        public String bets;
        public String parenttree;
    }
}
