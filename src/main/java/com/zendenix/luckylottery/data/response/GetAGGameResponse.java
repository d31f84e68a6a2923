/*
 * The payload is a list of Data entries. other, game_type, vid and sort are ints that read 0 when
 * absent; the remaining fields are Strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetAGGameResponse extends BaseResponse<List<GetAGGameResponse.Data>> {
    public static class Data {
        public String image;
        public int other;
        public String name;
        public String vendor_code;
        public int game_type;
        public int vid;
        public int sort;
    }
}
