/*
 * Bet record query: the constructor creates Data, which carries a status, page, row limit, time
 * range and childName beside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 下注记录请求
 */
public class BetRecordRequest extends BaseRequest{

    /**
     * Codes for Data.status matching the 0 to 4 meanings noted there; ALL_STATUS, 4, asks for
     * records of every status.
     */
    public static int WAIT_STATUS = 0;
    public static int WIN_STATUS = 1;
    public static int NO_WIN_STATUS = 2;
    public static int CANCEL_STATUS = 3;
    public static int ALL_STATUS = 4;

    public BetRecordRequest() {
        data = new Data();
    }

    public Data data ;

    public class Data{
        /**
         * 订单状态 0:未开奖；1:已派奖；2:未中奖；3:撤单; 4全部
         */
        public int status;
        public int page;

        /**
         * 最多能查询多少数据
         */
        public int num;

        /**
         * 开始查询时间
         */
        public String starttime;

        /**
         * 结束查询时间
         */
        public String endtime;
        public String childName;
    }


}
