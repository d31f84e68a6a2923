/*
 * Declares no Data class, so data is the base Data, which carries only a flag.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取广告栏请求
 */
public class GetBannerRequest extends BaseRequest{
    public Data data = new Data();

}
