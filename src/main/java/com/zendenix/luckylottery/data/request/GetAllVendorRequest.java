/*
 * Game vendor list request; Data sets getAllVendor to 1 by default.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取所有游戏厂商
 */
public class GetAllVendorRequest extends BaseRequest{

    public Data data = new Data();

    public class Data{

        public int getAllVendor = 1;
    }
}
