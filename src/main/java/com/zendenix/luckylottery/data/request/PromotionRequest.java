/*
 * Wraps a single device string in the request's Data payload.
 */
package com.zendenix.luckylottery.data.request;

public class PromotionRequest extends BaseRequest {
    public class Data {
        public String device;
    }

    public PromotionRequest.Data data = new Data();
}
