/*
 * Declares a response whose Data payload describes one item keyed by redpacketid and uniqueid,
 * plus a list of Result entries. Almost every value is a String, so numeric-looking fields such as
 * money, num or drawmoney must be parsed before any arithmetic. Result.isbest is the only int, and
 * it reads 0 when never assigned.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetRedPacketDetailResponse extends BaseResponse<GetRedPacketDetailResponse.Data> {

     public static class Data {
        public String name;
        public String userMoney;
        public String bet;
        public String drawnum;
        public String drawmoney;
        public String recharge;
        public String orderid;
        public String adminname;
        public String nickname;
        public String sendor;
        public String redpacketid;
        public String uniqueid;
        public String info;
        public String createtime;
        public String money;
        public String num;
        public String acceptor;
        public String type;
        public String avatar;
        public String chatgroupid;
        public String lvtopid;
        public String affects;
        public String count_end_time;
        public String betscheck;
        /**
         * results sits among the scalar fields; it is null when never assigned, which is a
         * separate case from an empty list.
         */
        public List<Result> results;
        public String sendtime;
        public String count_start_time;
        public String status;

    }

        /**
         * Result has the fields of GetRedPacketRecordResponse.Result plus isbest, yet the two are
         * separate types and cannot be assigned to each other.
         */
        public static class Result {
        public String nickname;
        public String summoney;
        public String sendor;
        public String type;
        public String anickname;
        public String avatar;
        public String susername;
        public String sumnum;
        public String lvtopid;
        public String uniqueid;
        public String info;
        public String createtime;
        public String userid;
        public String money;
        public String adminname;
        public String username;
        public String acceptor;
        public String redpacketid;
        public String savatar;
        public int isbest;
        public String chatgroupid;
     }
}
