/*
 * Response whose payload is a flat list of game entries, with the same fields as
 * GetEGameGroupResponse.GameData.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetEGameResponse extends BaseResponse<List<GetEGameResponse.Data>>{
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
        /**
         * cid is typed Object, unlike the String cid in the other game models, so its runtime type
         * must be checked before casting.
         */
        public Object cid;
        public String mobile_game_id;
        public String trial_play_url;
        public String sorts;
        public int ishot;// 是否热门,1: 是，0：不是
    }
}
