/*
 * Carries a single validcode string for the trial-play request.
 */
package com.zendenix.luckylottery.data.request;

public class TryPlayRequest extends BaseRequest {
    public class Data {
        public String validcode;
    }

    public TryPlayRequest.Data data = new Data();
}
