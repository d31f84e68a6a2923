/*
 * Holds promotion request fields: type, promotion id, flag, record id and an amount as a string.
 */
package com.zendenix.luckylottery.data.request;

public class PromotionnewSaloonRequest extends BaseRequest {
    public class Data {
        public String type;
        public String promotion_id;
        public String flag;
        public String id;
        public String money;
    }

    public PromotionnewSaloonRequest.Data data = new Data();
}
