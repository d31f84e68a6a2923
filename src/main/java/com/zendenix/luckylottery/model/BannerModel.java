/*
 * Holds one banner record as twenty public string fields and no methods. Every value, including
 * sort, imgwidth and the open and close flags, stays as text, so any number or flag parsing is
 * left to the code that reads it.
 */
package com.zendenix.luckylottery.model;

public class BannerModel {
	public String image_id;
	public String title;
	public String margins;
	public String sort;
	public String type;
	public String position;
	public String pc_image;
	public String mobile_image;
	public String link_type;
	public String link;
	public String lvtopid;
	public String admin_name;
	public String admin_id;
	public String last_time;
	public String is_open;
	public String is_close;
	public String text_open;
	public String image_open;
	public String imgwidth;
	public String status;
}
