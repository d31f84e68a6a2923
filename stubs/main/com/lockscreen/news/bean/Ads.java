package com.lockscreen.news.bean;

import java.util.List;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): one ad; the report lists hold the URLs to call on show, click and download.
 */
public class Ads {
    private List<String> clickReport;
    private String comments;
    private String deepLink;
    private String downLink;
    private List<String> endDownReport;
    private List<String> finishReport;
    private String iconUrl;
    private List<Pic> imageMaterial;
    private List<String> inViewReport;
    private String landingLink;
    private String mStyle;
    private String mType;
    private String rating;
    private List<String> showReport;
    private String source;
    private List<String> startDownReport;
    private String subTitle;
    private String title;
    private List<Video> videoMaterial;
    private int pageNum;
    private int pageIndex;

    public List<String> getClickReport() {
        return clickReport;
    }

    public void setClickReport(List<String> clickReport) {
        this.clickReport = clickReport;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDownLink() {
        return downLink;
    }

    public void setDownLink(String downLink) {
        this.downLink = downLink;
    }

    public List<String> getEndDownReport() {
        return endDownReport;
    }

    public void setEndDownReport(List<String> endDownReport) {
        this.endDownReport = endDownReport;
    }

    public void setFinishReport(List<String> finishReport) {
        this.finishReport = finishReport;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<Pic> getImageMaterial() {
        return imageMaterial;
    }

    public void setImageMaterial(List<Pic> imageMaterial) {
        this.imageMaterial = imageMaterial;
    }

    public void setInViewReport(List<String> inViewReport) {
        this.inViewReport = inViewReport;
    }

    public String getLandingLink() {
        return landingLink;
    }

    public void setLandingLink(String landingLink) {
        this.landingLink = landingLink;
    }

    public String getmStyle() {
        return mStyle;
    }

    public void setmStyle(String mStyle) {
        this.mStyle = mStyle;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public List<String> getShowReport() {
        return showReport;
    }

    public void setShowReport(List<String> showReport) {
        this.showReport = showReport;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getStartDownReport() {
        return startDownReport;
    }

    public void setStartDownReport(List<String> startDownReport) {
        this.startDownReport = startDownReport;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Video> getVideoMaterial() {
        return videoMaterial;
    }

    public void setVideoMaterial(List<Video> videoMaterial) {
        this.videoMaterial = videoMaterial;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
