/*
 * Request whose Data body sends a flag string and a numeric id alongside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

public class ActivitySetDefaultRequest extends BaseRequest {

    public Data data = new Data();

    public class Data{
        public String flag;
        public int id;
    }
}
