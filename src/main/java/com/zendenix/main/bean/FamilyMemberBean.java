/*
 * Flat record for one family member, mixing membership state, sign-out fields, profile data and
 * totals, all kept as strings. fastjson fills the public fields by name, except where @JSONField
 * renames a key.
 */
package com.zendenix.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FamilyMemberBean {
	public String id;
	public String uid;
	public String familyid;
	public String state;
	public String addtime;
	public String istip;
	public String reason;
	public String divide_family;
	public String signout;
	public String signout_reason;
	public String signout_istip;
	public String uptime;
	public String votestotal;
	public String fansNumber;
	public String sex;
	public String avatar;
	public String avatar_thumb;
	/**
	 * The JSON keys anthor_totoal and family_totoal are read into these correctly spelled fields,
	 * so the annotations must stay in step with the server keys.
	 */
	@JSONField(name = "anthor_totoal")
	public String anchor_total;
	@JSONField(name = "family_totoal")
	public String family_total;
	public String user_nicename;
	public String total;
	public String levelid;
	public String levelname;
	public String time;
	public String level_up;
}
