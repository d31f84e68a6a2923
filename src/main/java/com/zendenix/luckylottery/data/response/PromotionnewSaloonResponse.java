package com.zendenix.luckylottery.data.response;

/**
 * Holds the promotion entry that promotion_index lists.
 */
public class PromotionnewSaloonResponse {
    public static class AHandselListBean {
        public String banner_app;
        public String app_desc;
    }
}
