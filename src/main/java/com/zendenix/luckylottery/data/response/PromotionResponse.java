package com.zendenix.luckylottery.data.response;

import java.util.List;

/**
 * promotion_index: the promotions shown as banners.
 */
public class PromotionResponse extends BaseResponse<PromotionResponse.Data> {
    public static class Data {
        public List<PromotionnewSaloonResponse.AHandselListBean> list;
    }
}
