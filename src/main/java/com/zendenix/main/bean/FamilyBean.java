/*
 * Holds one family record as public string fields, with the owner's member record nested in user;
 * the class is declared Serializable.
 */
package com.zendenix.main.bean;

import java.io.Serializable;

public class FamilyBean implements Serializable {
	public String id;
	public String uid;
	public String number;
	public String name;
	public String badge;
	public String briefing;
	public String state;
	public String addtime;
	public String reason;
	public String disable;
	public FamilyMemberBean user;
	public String user_nicename;
	public String isTip;
	public String carded;
	public String divide_family;
	public String apply_pos;
	public String apply_side;
}
