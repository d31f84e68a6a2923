/*
 * Request whose payload is a single int type, 0 unless set.
 */
package com.zendenix.luckylottery.data.request;

public class GetGameRequest extends BaseRequest {

    public Data data = new Data();
    public class Data{
        public int type;
    }
}
