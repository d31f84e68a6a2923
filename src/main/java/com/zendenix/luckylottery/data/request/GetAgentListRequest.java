/*
 * Agent list request whose Data presets flag to getpoint and carries start and end dates and a
 * platform field separate from the header's platform.
 */
package com.zendenix.luckylottery.data.request;

public class GetAgentListRequest extends BaseRequest {

    public Data data = new Data();

    public class Data{
        public String flag = "getpoint";

        public String start_date;

        public String end_date;

        public String platform;

    }
}
