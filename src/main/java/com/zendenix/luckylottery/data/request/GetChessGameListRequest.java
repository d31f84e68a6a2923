/*
 * Request payload of an int type, 0 unless set, plus vendor code and game type strings.
 */
package com.zendenix.luckylottery.data.request;

public class GetChessGameListRequest extends BaseRequest {

    public Data data = new Data();

    public class Data{
        public int type;
        public String vendor_code;
        public String game_type;
    }
}
