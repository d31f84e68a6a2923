/*
 * Response whose payload is a list of game type groups. Each Data names its group through
 * game_type_id, game_type_name and game_type_sort and carries its GameData games.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetEGameGroupResponse extends BaseResponse<List<GetEGameGroupResponse.Data>>{
    public static class Data {
        /**
         * game_type_id is an int here but a String in GameData, so matching a game to its group
         * needs a conversion.
         */
        public int game_type_id;
        public String game_type_name;
        public int game_type_sort;
        public List<GameData> games;
    }

    public static class GameData {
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
        /**
         * ishot is the only int field in GameData; every other field, including sorts and status,
         * is a String.
         */
        public int ishot;// 是否热门,1: 是，0：不是
    }
}
