package com.lockscreen.news.bean;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): a video of an ad.
 */
public class Video {
    private String videoLink;
    private String videoTime;

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
