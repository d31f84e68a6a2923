/*
 * Request payload of an int device type and a show_cp style string.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取游戏厅
 */
public class GetVendorGameRequest extends BaseRequest {

    public Data data = new Data();

    /**
     * type is 0 when left unset, which its comment maps to computer.
     */
    public class Data {
        /**
         * 设备类型, 0电脑，1手机
         */
        public int type;
        /**
         * 游戏色调蓝：BlueWhale1 ，红：RedRose1 金：GoldSakura1
         */
        public String show_cp;
    }
}
