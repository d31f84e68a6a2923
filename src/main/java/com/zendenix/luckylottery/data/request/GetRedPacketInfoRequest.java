/*
 * Request whose payload is a single unique id string.
 */
package com.zendenix.luckylottery.data.request;

public class GetRedPacketInfoRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public String uniqueid;
    }
}
