/*
 * Subordinate profit report request; Data carries the time range, username, game type, childview,
 * page p and size pn, and modeType for the kind of profit view.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 下级盈亏报表请求
 */
public class ChildProfitReportRequest extends BaseRequest{


    public Data data = new Data();

    public class Data{

        public String starttime;

        public String endtime;

        public String username;

        public String game_type;

        public String childview;

        public int p ;

        public int pn;

        /**
         * 查看的盈亏类型
         */
        public int modeType;
    }
}
