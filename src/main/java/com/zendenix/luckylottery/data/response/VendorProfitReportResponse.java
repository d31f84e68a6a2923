/*
 * Response type whose data is one set of report totals, all six kept as strings.
 */
package com.zendenix.luckylottery.data.response;

public class VendorProfitReportResponse extends BaseResponse<VendorProfitReportResponse.Data> {
    public static class Data {
        public String overall;
        public String realbets;
        public String bonus;
        public String points;
        public String profits;
        public String bets;
    }
}
