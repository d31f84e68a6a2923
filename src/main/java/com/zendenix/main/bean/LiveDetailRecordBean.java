package com.zendenix.main.bean;

/** One broadcast of the anchor, times in seconds (live.live_record). */
public class LiveDetailRecordBean {
    public String starttime;
    public String endtime;
}
