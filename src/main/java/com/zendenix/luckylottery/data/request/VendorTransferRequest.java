/*
 * Carries a source, a destination and an amount string for a vendor transfer.
 */
package com.zendenix.luckylottery.data.request;

public class VendorTransferRequest extends BaseRequest {
    public class Data {
        public String from;
        public String to;
        public String dMoney;
    }

    public VendorTransferRequest.Data data = new Data();
}
