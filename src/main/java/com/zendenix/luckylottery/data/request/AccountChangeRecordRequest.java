/*
 * Request for the account change record list: the inherited header plus a Data body of transaction
 * type, time range and income or expense filters.
 */
package com.zendenix.luckylottery.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 帐变记录
 */
public class AccountChangeRecordRequest extends BaseRequest {
    public Data data = new Data();

    public class Data{
        /**
         * 交易类型
         */
        public String ordertype;
        public String ordertime_min;
        public String ordertime_max;
        /**
         * 收入或支出
         *
         */
        public String in_out;

        /**
         * Gson writes num under the key pn and page under p, so page 2 of 20 rows goes out as
         * "p":2,"pn":20.
         */
        @SerializedName("pn")
        public int num;

        @SerializedName("p")
        public int page;
    }
}
