/*
 * Game bet record query: Data carries vendor, game type and game id filters, a time range,
 * childName and paging.
 */
package com.zendenix.luckylottery.data.request;

import com.google.gson.annotations.SerializedName;

public class ChessBetRecordRequest extends BaseRequest {

    public Data data = new Data();

    public class Data {
        /**
         * 游戏组编号
         */
        public String vendor_code;

        public String game_type;

        /**
         * 游戏代码
         */
        public String game_id;

        /**
         * 开始查询时间
         */
        public String starttime;

        /**
         * 结束查询时间
         */
        public String endtime;

        /**
         * Gson sends page as p and pagenum as pn, so page 1 of 15 rows becomes "p":1,"pn":15.
         */
        @SerializedName("p")
        public int page;

        @SerializedName("pn")
        public int pagenum;

        public String childName;
    }
}
