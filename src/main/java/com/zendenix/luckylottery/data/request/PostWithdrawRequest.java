/*
 * Holds withdrawal request fields in an inner Data object, all as strings, including amounts, bank
 * and city ids, security password and fee.
 */
package com.zendenix.luckylottery.data.request;

public class PostWithdrawRequest extends BaseRequest {
    public class Data {
        public String real_money;
        public String bankid;
        public String cityid;
        public String money;
        public String timestamp;
        public String flag;
        public String securitypwd;
        public String rng_code;
        public String transferfee;
    }

    public PostWithdrawRequest.Data data = new Data();
}
