/*
 * Request whose only payload field, flag, is preset to "location".
 */
package com.zendenix.luckylottery.data.request;

public class GetCityListRequest extends BaseRequest {

    public Data data = new Data();

    public class Data {
        public String flag = "location";
    }

}
