/*
 * Request carrying a private int type and vendor id that can only be changed through the setters
 * below.
 */
package com.zendenix.luckylottery.data.request;

public class GetGameListRequest extends BaseRequest{

    public Data data = new Data();
    public class Data{
        private int type;
        private int vendor_id;

        public void setType(int type) {
            // Writes to the enclosing request's data field, which need not be this Data instance.
            GetGameListRequest.this.data.type = type;
        }

        public void setVendor_id(int vendor_id) {
            GetGameListRequest.this.data.vendor_id = vendor_id;
        }
    }
}
