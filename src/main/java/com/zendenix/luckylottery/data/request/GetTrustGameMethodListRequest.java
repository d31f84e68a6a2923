/*
 * Request for a lottery's methods that presets flag to "methods", type to 2 and iscellphone to 1.
 */
package com.zendenix.luckylottery.data.request;

public class GetTrustGameMethodListRequest extends BaseRequest {

    public Data data = new Data();

    public class Data {
        public String lotteryid;//彩种id
        public String flag = "methods";
        public int type = 2;
        public int iscellphone = 1; //0电脑玩法，1手机玩法
    }
}
