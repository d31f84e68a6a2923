/*
 * Paged activity record query: Data carries page p, page size pn, and type, time-range and status
 * filters as plain fields beside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

public class ActivityRecordRequest extends BaseRequest {

    public ActivityRecordRequest() {

    }

    public Data data = new Data();
    public class Data{
        public int p;
        public int pn;
        public String type;
        public String endtime;
        public String starttime;
        public String status;
    }
}
