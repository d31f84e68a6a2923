package com.zendenix.common.bean;

/**
 * An article from page.info.
 */
public class PageBean {
    public String post_title;
    public String post_content;
}
