/*
 * Declares no Data class, so data is the base Data, which carries only a flag.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取已添加的银行卡请求
 */
public class GetAccountBanksRequest extends BaseRequest {

   public Data data = new Data();
}
