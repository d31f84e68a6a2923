/*
 * Carries a type and a vendor code for a VIP request through a Data object with getters and
 * setters; both fields are null until set.
 */
package com.zendenix.luckylottery.data.request;

public class VipRequest extends BaseRequest {
    public class Data {
        private String type;
        private String vendorcode;

        public String getType() {
            return type;
        }

        public String getVendorcode() {
            return vendorcode;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVendorcode(String vendorcode) {
            this.vendorcode = vendorcode;
        }
    }

    public VipRequest.Data data = new Data();
}
