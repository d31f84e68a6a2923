package com.lockscreen.news.bean;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): a picture of a news item or ad.
 */
public class Pic {
    private int imgwidth;
    private int imgheight;
    private String src;

    public void setImgwidth(int imgwidth) {
        this.imgwidth = imgwidth;
    }

    public void setImgheight(int imgheight) {
        this.imgheight = imgheight;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
