/*
 * Plain data holder for one banner slide, with fastjson @JSONField annotations on both getters and
 * setters so the JSON keys slide_pic, slide_url and open_in_app map to the image URL, link and
 * open-in-app flag when reading and writing.
 */
package com.zendenix.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BannerBean {
	private String mImageUrl;
	private String mLink;
	private boolean mOpenInApp;

	@JSONField(name = "slide_pic")
	public String getImageUrl() {
		return mImageUrl;
	}

	@JSONField(name = "slide_url")
	public String getLink() {
		return mLink;
	}

	@JSONField(name = "open_in_app")
	public boolean isOpenInApp() {
		return mOpenInApp;
	}

	@JSONField(name = "slide_pic")
	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	@JSONField(name = "slide_url")
	public void setLink(String mLink) {
		this.mLink = mLink;
	}

	@JSONField(name = "open_in_app")
	public void setOpenInApp(boolean mOpenInApp) {
		this.mOpenInApp = mOpenInApp;
	}
}
