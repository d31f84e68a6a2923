package com.zendenix.luckylottery.data.request;

/**
 * 获取停游戏厅游戏R
 */
public class GetVendorGameListRequest extends BaseRequest {

    public Data data = new Data();

    public class Data {
        /**
         * 设备类型, 0电脑，1手机
         */
        public int type;
        /**
         * 游戏色调蓝：BlueWhale ，红：RedRose 金：GoldSakura 紫：PurpleLotus 电脑传空
         */
        public String vendor_code;
    }
}
