/*
 * Request for adding a bank card: Data carries the holder's name, the bank, the card number twice
 * for confirmation, the security password, a timestamp and random code, plus province, city and
 * branch.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 添加银行卡
 */
public class AddBankCardRequest extends BaseRequest {

    public Data data = new Data();

    public class Data{

        /**
         * 中文真实姓名
         */
        public String realname;
        /**
         * 银行id
         */
        public String bankid;
        /**
         * 银行帐号 确认
         */
        public String num_c;
        /**
         * 银行帐号
         */
        public String num;
        /**
         * 安全密码
         */
        public String securitypwd;

        /**
         * 时间戳
         */
        public String timestamp;

        /**
         * 随机数
         */
        public String rng_code;

        public String provinceid;
        public String cityid;
        /**
         * 开户行支行
         */
        public String branch;
    }
}
