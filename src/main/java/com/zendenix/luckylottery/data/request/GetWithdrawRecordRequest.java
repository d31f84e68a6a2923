/*
 * Withdrawal record query bounded by start and end time strings in the format noted below.
 */
package com.zendenix.luckylottery.data.request;

public class GetWithdrawRecordRequest extends BaseRequest {
    public Data data = new Data();

    /**
     * num is preset to 1000 and is sent with that value unless the caller changes it.
     */
    public class Data {
        /**
         * 记录数
         **/
        public int num = 1000;
        /**
         * 开始时间, 格式:yyyy-MM-dd HH:mm:ss
         **/
        public String starttime;
        /**
         * 结束时间, 格式:yyyy-MM-dd HH:mm:ss
         **/
        public String endtime;
    }
}
