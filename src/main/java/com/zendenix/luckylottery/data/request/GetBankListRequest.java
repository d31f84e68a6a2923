/*
 * Bank list request; Data carries a flag and a nickname beside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 获取银行列表请求
 */
public class GetBankListRequest extends BaseRequest {

    public Data data = new Data();

    public class Data{
        public String flag;
        public String nickname;
    }

}
