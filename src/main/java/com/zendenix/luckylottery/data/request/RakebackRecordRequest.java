/*
 * Holds a rakeback record query with time range, status, models and paging; Gson writes the page
 * fields under the short keys p and pn.
 */
package com.zendenix.luckylottery.data.request;

import com.google.gson.annotations.SerializedName;

public class RakebackRecordRequest extends BaseRequest {
    public class Data {
        public String starttime;
        public String endtime;
        public String status;
        public String models;
        @SerializedName("p")
        public int page;
        @SerializedName("pn")
        public int pagenum;
    }

    public RakebackRecordRequest.Data data = new Data();
}
