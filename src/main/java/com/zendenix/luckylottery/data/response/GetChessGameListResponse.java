/*
 * Response whose payload is a list of chess game entries, with constants for the game_type_id
 * category codes.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

/**
 * game_type_id
 * 1.热门  2.推荐  3.精选 4.最新
 */
public class GetChessGameListResponse extends BaseResponse<List<GetChessGameListResponse.Data>> {

    /**
     * These codes are Strings, matching Data.game_type_id, so compare them with equals rather than
     * ==.
     */
    public static final String HOT = "1";
    public static final String RECOMMEND = "2";
    public static final String CHOICE = "3";
    public static final String NEW = "4";

    /**
     * Every field except ishot is a String, including id, sorts and status, so ordering or
     * counting with them needs numeric parsing.
     */
    public static class Data {
        public String game_id;
        public String vendor_code;
        public String game_type_id;
        public String vendor_game_id;
        public String name;
        public String english_name;
        public String reamrk;
        public String icon;
        public String vid;
        public String update_time;
        public String control_status;
        public String sPlatform;
        public String attributes;
        public String lvtopid;
        public String create_time;
        public String id;
        public String status;
        public String cid;
        public String mobile_game_id;
        public String trial_play_url;
        public String sorts;
        public int ishot;// 是否热门,1: 是，0：不是
    }
}
