/*
 * Request naming a lottery id, with flag preset to "issuenow".
 */
package com.zendenix.luckylottery.data.request;

public class GetIssueListNowRequest extends BaseRequest {
    public Data data = new Data();
    public class Data{
        public String flag = "issuenow";
        public String lotteryid;
    }
}
