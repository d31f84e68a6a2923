/*
 * Request payload of flag, issue, issue count and lottery id, all strings.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 历史开奖请求
 */
public class GetLotteryHistoryRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public String flag;
        public String issue;
        /**
         * Kept as a String so that the "00" code keeps its leading zero.
         */
        public String issuecount; // 00为"全部" 默认查询10期
        public String lotteryid;
    }
}
