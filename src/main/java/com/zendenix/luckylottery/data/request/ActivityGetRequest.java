/*
 * Request for fetching an activity, carrying id, level_id and flag strings in a Data object beside
 * the inherited header.
 */
package com.zendenix.luckylottery.data.request;

public class ActivityGetRequest extends BaseRequest {

    public ActivityGetRequest() {

    }

    public Data data = new Data();

    public class Data{
        public String id;
        public String level_id;
        public String flag;
    }
}
