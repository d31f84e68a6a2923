/*
 * Carries one integer flag, which is zero when unset.
 */
package com.zendenix.luckylottery.data.request;

public class RakebackPlatformRequest extends BaseRequest {
    public class Data {
        public int flag;
    }

    public RakebackPlatformRequest.Data data = new Data();
}
