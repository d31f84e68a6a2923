package com.zendenix.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One past live of the user: its title, end time and audience count.
 */
public class LiveRecordBean {
    private String title;
    private String dateEndTime;
    private String nums;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "dateendtime")
    public String getDateEndTime() {
        return dateEndTime;
    }

    @JSONField(name = "dateendtime")
    public void setDateEndTime(String dateEndTime) {
        this.dateEndTime = dateEndTime;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
