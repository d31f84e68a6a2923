/*
 * Carries from, gameid and other strings for a vendor login request.
 */
package com.zendenix.luckylottery.data.request;

public class VendorLoginRequest extends BaseRequest {
    public class Data {
        public String from;
        public String gameid;
        public String other;
    }

    public VendorLoginRequest.Data data = new Data();
}
