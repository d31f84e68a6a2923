/*
 * Describes one settings entry: a name, an icon, an optional link and an action string from
 * ACTION_TYPE that tells the caller how to handle a tap.
 */
package com.zendenix.main.bean;

import android.text.TextUtils;

public class SettingBean {
	private int id;
	private String name;
	private String pageid;
	private String thumb;
	private String href;
	private String action;// 动作类型
	private boolean last;

	public static class ACTION_TYPE {
		public static final String GO_PAGE = "goPage";
		public static final String MODIFY_PASSWORD = "modifyPassword";
		public static final String CLEAR_CACHE = "clearCache";
		public static final String CHECK_UPDATE = "checkUpdate";
		public static final String FEEDBACK = "feedback";
	}

	public String getAction() {
		return action;
	}

	public String getHref() {
		return href;
	}

	public int getId() {
		// A link entry with no explicit id takes its id from pageid. For example, id 0, href "x"
		// and pageid "12" return 12; an empty pageid returns 0; a non-numeric pageid throws
		// NumberFormatException.
		if (id == 0 && !TextUtils.isEmpty(href)) {
			return TextUtils.isEmpty(pageid) ? 0 : Integer.parseInt(pageid);
		}
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPageid() {
		return pageid;
	}

	public String getThumb() {
		return thumb;
	}

	public boolean isLast() {
		return last;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPageid(String pageid) {
		this.pageid = pageid;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

}
