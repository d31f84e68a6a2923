/*
 * Declares a response whose payload is a list of Data groups; each group has a type, a type_name
 * and its own list of GameData entries holding game_id and game_name.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetVendorGameListResponse extends BaseResponse<List<GetVendorGameListResponse.Data>> {
    public static class Data {
        public String type;
        public String type_name;
        public List<GameData> games;
    }

    public static class GameData {
        public String game_id;
        public String game_name;
    }
}
