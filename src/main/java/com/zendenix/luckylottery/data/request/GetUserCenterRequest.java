/*
 * Request payload of a mode type and start and end dates, all strings.
 */
package com.zendenix.luckylottery.data.request;

public class GetUserCenterRequest extends BaseRequest {
    public GetUserCenterRequest.Data data = new GetUserCenterRequest.Data();

    /**
     * Static, so new GetUserCenterRequest.Data() can be built without an enclosing request.
     */
    public static class Data {
        public String modetype; //0系统彩，1官方彩,2全部
        public String start_date; //日期：2018-02-09
        public String end_date;
    }
}
