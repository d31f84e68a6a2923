package com.zendenix.luckylottery.data.request;

public class GetVendorBalanceRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public String from = "all"; //来源 默认传all，真人，游戏 转账有，可以传指定标识 比如 OB,VR,AG AG
        /**
         * An int code, whereas from above is a String label.
         */
        public int to = 1; // 0 OG,1 AG
        /**
         * Kept at 0 by default, as the field comment asks.
         */
        public int dMoney = 0; //默认传0
    }

}
