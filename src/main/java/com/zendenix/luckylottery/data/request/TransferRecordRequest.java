/*
 * Holds a transfer record query by vendor code, status and time range; Gson serializes page and
 * pagenum under the keys p and pn.
 */
package com.zendenix.luckylottery.data.request;

import com.google.gson.annotations.SerializedName;

public class TransferRecordRequest extends BaseRequest {
    public class Data {
        public String vendor_code;
        public String status;
        public String starttime;
        public String endtime;
        @SerializedName("p")
        public int page;
        @SerializedName("pn")
        public int pagenum;
    }

    public TransferRecordRequest.Data data = new Data();
}
