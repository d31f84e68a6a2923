package com.lockscreen.news.bean;

import java.util.List;

/**
 * Stand-in for the lock-screen news SDK (com.lockscreen.news, not served): one news item, or an ad wrapped as one. displayType: 1 big picture or video, 0 one small picture, 2 others.
 */
public class News {
    private String appurl;
    private String batchid;
    private String bigpic;
    private String comment_count;
    private String cprurl;
    private String date;
    private String desc;
    private String dfh_headpic;
    private String dfh_nickname;
    private String dfh_uid;
    private String filesize;
    private String hiddendate;
    private String hotnews;
    private String idx;
    private String isJian;
    private String isactivity;
    private String isliveshow;
    private String isoriginal;
    private String ispol;
    private String issptopic;
    private String istuji;
    private String isvideo;
    private String miniimg_size;
    private String pgnum;
    private String picnums;
    private String praisecnt;
    private String preload;
    private String quality;
    private String recommendtype;
    private String recommendurl;
    private String shareurl;
    private String source;
    private String subtype;
    private String suptop;
    private String titledisplay;
    private String topic;
    private String tramplecnt;
    private String type;
    private String url;
    private String urlfrom;
    private String urlpv;
    private String video_link;
    private String videoalltime;
    private String videonews;
    private List<Pic> lbimg;
    private List<Pic> miniimg;
    private int displayType;
    private Ads ads;

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public String getBigpic() {
        return bigpic;
    }

    public void setBigpic(String bigpic) {
        this.bigpic = bigpic;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setCprurl(String cprurl) {
        this.cprurl = cprurl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDfh_headpic(String dfh_headpic) {
        this.dfh_headpic = dfh_headpic;
    }

    public void setDfh_nickname(String dfh_nickname) {
        this.dfh_nickname = dfh_nickname;
    }

    public void setDfh_uid(String dfh_uid) {
        this.dfh_uid = dfh_uid;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setHiddendate(String hiddendate) {
        this.hiddendate = hiddendate;
    }

    public String getHotnews() {
        return hotnews;
    }

    public void setHotnews(String hotnews) {
        this.hotnews = hotnews;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setIsJian(String isJian) {
        this.isJian = isJian;
    }

    public void setIsactivity(String isactivity) {
        this.isactivity = isactivity;
    }

    public void setIsliveshow(String isliveshow) {
        this.isliveshow = isliveshow;
    }

    public void setIsoriginal(String isoriginal) {
        this.isoriginal = isoriginal;
    }

    public void setIspol(String ispol) {
        this.ispol = ispol;
    }

    public void setIssptopic(String issptopic) {
        this.issptopic = issptopic;
    }

    public void setIstuji(String istuji) {
        this.istuji = istuji;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public void setMiniimg_size(String miniimg_size) {
        this.miniimg_size = miniimg_size;
    }

    public String getPgnum() {
        return pgnum;
    }

    public void setPgnum(String pgnum) {
        this.pgnum = pgnum;
    }

    public void setPicnums(String picnums) {
        this.picnums = picnums;
    }

    public void setPraisecnt(String praisecnt) {
        this.praisecnt = praisecnt;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getRecommendtype() {
        return recommendtype;
    }

    public void setRecommendtype(String recommendtype) {
        this.recommendtype = recommendtype;
    }

    public void setRecommendurl(String recommendurl) {
        this.recommendurl = recommendurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getSuptop() {
        return suptop;
    }

    public void setSuptop(String suptop) {
        this.suptop = suptop;
    }

    public void setTitledisplay(String titledisplay) {
        this.titledisplay = titledisplay;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTramplecnt(String tramplecnt) {
        this.tramplecnt = tramplecnt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlfrom(String urlfrom) {
        this.urlfrom = urlfrom;
    }

    public void setUrlpv(String urlpv) {
        this.urlpv = urlpv;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public void setVideoalltime(String videoalltime) {
        this.videoalltime = videoalltime;
    }

    public void setVideonews(String videonews) {
        this.videonews = videonews;
    }

    public List<Pic> getLbimg() {
        return lbimg;
    }

    public void setLbimg(List<Pic> lbimg) {
        this.lbimg = lbimg;
    }

    public List<Pic> getMiniimg() {
        return miniimg;
    }

    public void setMiniimg(List<Pic> miniimg) {
        this.miniimg = miniimg;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }
}
