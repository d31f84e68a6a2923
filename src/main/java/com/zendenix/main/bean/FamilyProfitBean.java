/*
 * One page of member profit records with its paging fields, plus overall totals mapped from the
 * same renamed JSON keys as FamilyMemberBean.
 */
package com.zendenix.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FamilyProfitBean {
	public String page;
	public String from;
	public String to;
	public String last_page;
	public List<FamilyMemberBean> data;
	public String total;
	public String per_page;
	@JSONField(name = "anthor_totoal")
	public String anchor_total;
	@JSONField(name = "family_totoal")
	public String family_total;
}
