/*
 * Describes a chess bet record reply. BaseResponse carries a Data with money totals and a list of
 * Results, and each Results entry may hold a Details block. Only Results and Details implement
 * Serializable, so a single record and its details can be serialized without Data.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class ChessBetRecordResponse extends BaseResponse<ChessBetRecordResponse.Data> {
    public static class Data {
        public String total_money;
        public String total_prize_money;
        public String affects;
        public List<Results> results;
    }

    public static class Results implements Serializable {
        public String game_period;
        public String end_time;
        public String start_time;
        public String username;
        public String realbets;
        public String game_name;
        public String bets;
        public String freeplay;
        public String winning_amount;
        public String profit;
        public String id;
        public String cname;
        public Details details;
    }

    public static class Details implements Serializable {
        public String account_base;
        public String account_bonus;
        public String cus_account_bonus;
    }
}
