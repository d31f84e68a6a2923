/*
 * Request whose Data sends an id and an entry string array beside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

public class CancelTaskRecordRequest extends BaseRequest {


    public Data data = new Data();

    public class Data{
        public String id;
        public String[] entry;
    }
}
