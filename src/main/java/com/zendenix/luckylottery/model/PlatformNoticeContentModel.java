package com.zendenix.luckylottery.model;

/**
 * One notice in the platform notice dialog; show marks the one whose body is open.
 */
public class PlatformNoticeContentModel {
    public String subject;
    public String content;
    public String image;
    public String updatetime;
    public boolean show;
}
