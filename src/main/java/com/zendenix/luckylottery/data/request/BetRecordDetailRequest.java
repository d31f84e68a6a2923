/*
 * Request for one bet record's detail; Data carries only the record id.
 */
package com.zendenix.luckylottery.data.request;

public class BetRecordDetailRequest extends BaseRequest {
    public Data data = new Data();

    public class Data{
        public String id ;
    }
}
