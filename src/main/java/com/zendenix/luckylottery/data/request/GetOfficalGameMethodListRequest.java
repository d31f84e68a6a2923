/*
 * Request payload of flag, lottery id and int type, with iscellphone preset to 1.
 */
package com.zendenix.luckylottery.data.request;

public class GetOfficalGameMethodListRequest extends BaseRequest {

    public Data data = new Data();
    public class Data {
        public String flag;
        public String lotteryid;
        public int type;
        public int iscellphone = 1;
    }
}
