/*
 * Team info request whose constants supply the mode strings to place in Data.mode.
 */
package com.zendenix.luckylottery.data.request;

public class GetTeamInfoRequest extends BaseRequest {

    /**
     * These strings follow the mode codes in the comment on Data.mode; for example, LOTTERY_TYPE
     * is "0" for lottery and ALL_TYPE is "-1".
     */
    public static final String ALL_TYPE = "-1";
    public static final String LOTTERY_TYPE = "0";
    public static final String KAIYUAN_TYPE = "1";
    public static final String LEYOU_TYPE = "3";

    public Data data = new Data();

    public class Data {
        //总代理：-1		彩票：0		真人：1	AG电子：3
        public String mode;
        //昨日：yesterday		今日：today
        public String datetype;
        //代理下会员username
        public String username;
    }
}
