/*
 * Declares a response whose Data payload mixes doubles (profit, bets) with strings for other
 * amounts, such as payment and withdraw, so the two kinds need different handling. Data is an
 * inner (non-static) class, so each instance needs an enclosing GetUserCenterResponse.
 */
package com.zendenix.luckylottery.data.response;

public class GetUserCenterResponse extends BaseResponse<GetUserCenterResponse.Data> {
    public class Data {
        public double profit;
        public String userid;
        public double bets;
        public String payment;
        public String bonus;
        public String activity;
        public String usertype;
        // 积分
        public String points;
        public String username;

        public String totalwithdrawal;
        public String totalactivity;
        public String withdraw;
        public String projectMoney;
    }


}
