/*
 * Carries the single id of a task record to look up.
 */
package com.zendenix.luckylottery.data.request;

public class TaskRecordDetailRequest extends BaseRequest {
    public class Data {
        public String id;
    }

    public TaskRecordDetailRequest.Data data = new Data();
}
