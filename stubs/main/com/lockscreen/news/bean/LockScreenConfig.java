package com.lockscreen.news.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): the lock-screen settings
 * that the app hands over. taskTime holds epoch seconds, read in consecutive pairs as the intervals
 * in which the lock screen may show.
 */
public class LockScreenConfig implements Serializable {
    private List<String> taskTime = new ArrayList<>();

    public List<String> getTaskTime() {
        return taskTime;
    }
}
