package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.LotteryModel;

import java.util.List;

/**
 * One game of default_getgames (type 6): a single game, or a group whose lotteries are in
 * lottery_info.
 */
public class LotteryGroupResponse {
    public static class Data {
        public String id;
        public String name;
        public String vendor_code;
        public String game_type;
        public int vid;
        public String other;
        public String image;
        public String icon;
        public String lvtopid;
        public String vendor_game_id;
        public String stname;
        public List<LotteryModel> lottery_info;
    }
}
