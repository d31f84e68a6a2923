/*
 * Request payload of flag, unique id and rows, with rows held as a string.
 */
package com.zendenix.luckylottery.data.request;

public class GetRedPacketDetailRequest extends BaseRequest {
    public Data data = new Data();

    public class Data {
        public String flag;
        public String uniqueid;
        public String rows;
    }
}
