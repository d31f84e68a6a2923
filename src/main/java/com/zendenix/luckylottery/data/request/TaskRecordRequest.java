/*
 * Holds a task record query: child name, time range, and integer status, count and page, each zero
 * by default.
 */
package com.zendenix.luckylottery.data.request;

public class TaskRecordRequest extends BaseRequest {
    public class Data {
        public String childName;
        public String starttime;
        public String endtime;
        public int status;
        public int num;
        public int page;
    }

    public TaskRecordRequest.Data data = new Data();
}
