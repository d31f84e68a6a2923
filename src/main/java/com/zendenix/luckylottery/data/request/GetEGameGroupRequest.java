/*
 * Request payload that narrows game groups by vendor code, category and subcategory id, plus a
 * device type.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取电子游戏分组
 */
public class GetEGameGroupRequest extends BaseRequest {

    public Data data = new Data();

    /**
     * The int type field is 0 when left unset, which its comment maps to computer, so callers on a
     * phone must set it to 1.
     */
    public class Data {

        /**
         * 供应商CODE
         */
        public String vendor_code;
        /**
         * 游戏分类标识
         */
        public String game_type;
        /**
         * 游戏分类子分类ID
         */
        public String game_type_id;

        /**
         * 设备类型, 0电脑，1手机
         */
        public int type;

    }
}
