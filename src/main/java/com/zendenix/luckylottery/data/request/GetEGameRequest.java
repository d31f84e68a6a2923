/*
 * Request payload that filters electronic games by vendor code and game category, plus a device
 * type.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取游戏电子
 */
public class GetEGameRequest extends BaseRequest {

    public Data data = new Data();

    /**
     * type is an int, so when left unset it is 0, the computer value.
     */
    public class Data {

        /**
         * 供应商CODE
         **/
        public String vendor_code;

        /**
         * 游戏分类标识
         **/
        public String game_type;

        /**
         * 设备类型, 0电脑，1手机
         **/
        public int type;
    }
}
