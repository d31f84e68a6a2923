/*
 * Request payload of six strings, money among them, so amounts are sent as text and nothing here
 * parses them as numbers.
 */
package com.zendenix.luckylottery.data.request;

public class GetRechargeJumpUrlRequest extends BaseRequest {

    public Data data = new Data();

    public class Data {
        public String paytypeid;
        public String id;
        public String money;
        public String companybanktype;
        public String prizeId;
        public String payname;
    }
}
