/*
 * Holds an ad's link and URL, which fastjson maps to the JSON keys "href" and "thumb" through the
 * annotated getters and setters.
 */
package com.zendenix.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdBean {

    private String mLink;

    private String mUrl;

    @JSONField(name = "href")
    public String getLink() {
        return mLink;
    }

    @JSONField(name = "thumb")
    public String getUrl() {
        return mUrl;
    }

    @JSONField(name = "href")
    public void setLink(String link) {
        mLink = link;
    }

    @JSONField(name = "thumb")
    public void setUrl(String url) {
        mUrl = url;
    }
}
