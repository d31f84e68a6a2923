/*
 * Holds a bet record list: a total count, BigDecimal money totals and BetRecord rows whose money
 * fields are Strings.
 */
package com.zendenix.luckylottery.data.response;

import java.math.BigDecimal;
import java.util.List;

// 投注记录
public class BetRecordResponse extends BaseResponse<BetRecordResponse.Data> {


    public static class Data {
        public int total;
        /**
         * BigDecimal keeps the totals exact; row money and prize_money are text and must be parsed
         * before comparing with them.
         */
        public BigDecimal total_money;
        public BigDecimal total_prize_money;
        public List<BetRecord> list;
    }

    public static class BetRecord {
        public String id;
        public String username;
        public String issue;
        public String code;
        public String cnname;
        public String lotteryid;
        public String money;
        public String prize_money;
        public String status;
        public String statusdesc;
        public String canceltime;
        public String writetime;
        public String shareable;
        public String methodname;
        public String lottery;
    }
}
