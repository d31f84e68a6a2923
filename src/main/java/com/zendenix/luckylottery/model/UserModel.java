/*
 * Holds a user's profile and account figures in public fields that fastjson fills by matching JSON
 * keys to field names. Most fields are strings, including balances and counts such as money,
 * totalbets and totalprofit, so callers must parse them themselves. Only securitypwd, a boolean,
 * and maxpoint, an int, are typed. When their keys are missing, these two stay false and 0 instead
 * of null.
 */
package com.zendenix.luckylottery.model;

import com.alibaba.fastjson.annotation.JSONField;

public class UserModel {
	public String userid;
	public String username;
	public String loadmax;
	public String loadmoney;
	public String realname;
	public String mobile;
	public String wa;
	public String cookie;
	public String lastsessionkey;
	public String lastinfo;
	public String lasttime;
	public String lastip;
	public String lastday;
	public String registertime;
	public String registerip;
	public String lockcard;
	public String skin;
	public String adurl;
	public String canautoreg;
	public String lastupsectime;
	public String isauto;
	/**
	 * fastjson reads and writes this field under the JSON key schatadmin rather than under its
	 * Java name.
	 */
	@JSONField(name = "schatadmin")
	public String ischatadmin;
	public String loginmsg;
	public String cantunlock;
	/**
	 * Bound to the JSON key llayerid through the annotation, so the Java name layerid is not the
	 * key used in JSON.
	 */
	@JSONField(name = "llayerid")
	public String layerid;
	public String istester;
	public String remark;
	public String email;
	public String qq;
	public String wx;
	public String totalbonus;
	public String totalbets;
	public String totalprofit;
	public String issafe;
	public String registered_type;
	public String registerdays;
	public String last_access_time;
	public String accountnum;
	public String usertype;
	public String autousertype;
	public String createaccount;
	public String autopoint;
	public String money;
	/**
	 * A primitive boolean, so it reads false whenever the value was never set.
	 */
	public boolean securitypwd;
	public String vip_level;
	public String totalactivity;
	public String rechargetimes;
	public String withdrawaltimes;
	public String dividendpoint;
	public String drawing;
	public String totalpoint;
	public String quick_amount;
	public String first_deposit_time;
	public String islocklayer;
	public String isdepositvip;
	public String iswithdrawvip;
	public String language;
	public String first_deposit;
	public String plustimes;
	public String plustype;
	public String lvtopid;
	public String nickname;
	public String is_auto_transfer;
	public String pgtype;
	public String kefu;
	public String daily_salary_type;
	public String wrong_pswd_count;
	public String totalwithdrawal;
	public String avatar;
	public String daily_salary_percent;
	/**
	 * A primitive int, so it reads 0 when never set, and any arithmetic on it needs no parsing,
	 * unlike the string totals above.
	 */
	public int maxpoint;
}
