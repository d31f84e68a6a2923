/*
 * Holds one payment account record as private strings behind plain getters and setters. Its fields
 * describe a bank account or a transfer address, with deposit limits, icons, notes and display
 * switches. Every field is text, including min_deposit, max_deposit, exchange_rate, deposit_times
 * and total_deposit, so callers must parse numbers themselves and deal with null or non-numeric
 * values. No field has an initialiser, so each getter returns null until its setter has run.
 * Because every field is a String, the whole object can go through Java serialisation.
 */
package com.zendenix.luckylottery.model;

import java.io.Serializable;

public class PayAccoutModel implements Serializable {
	private String transfer_address;
	private String exchange_rate;
	private String sorts;
	private String realname;
	private String notice;
	private String notes;
	private String payee;
	private String bankname;
	private String branch;
	/**
	 * Stored as given, so any range check has to be done by the code that parses them; for
	 * example, a min of "100" and a max of "5000" must both be converted before they can be
	 * compared as numbers.
	 */
	private String min_deposit;
	private String max_deposit;
	private String is_show_order;
	private String lvtopid;
	private String accout_no;
	private String bankid;
	/**
	 * This switch and is_show_order are strings, not booleans, so a display decision has to
	 * compare text, and a null value needs its own case.
	 */
	private String is_show_qr_img;
	private String deposit_times;
	private String id;
	private String pay_group_id;
	private String total_deposit;
	private String iconurl;
	private String iconname;
	private String img_path;
	private String isnote;
	private String nickname;

	/**
	 * Each getter hands back the stored reference as is, with no default or conversion.
	 */
	public String getTransfer_address() {
		return transfer_address;
	}

	public String getExchange_rate() {
		return exchange_rate;
	}

	public String getSorts() {
		return sorts;
	}

	public String getRealname() {
		return realname;
	}

	public String getNotice() {
		return notice;
	}

	public String getNotes() {
		return notes;
	}

	public String getPayee() {
		return payee;
	}

	public String getBankname() {
		return bankname;
	}

	public String getBranch() {
		return branch;
	}

	public String getMin_deposit() {
		return min_deposit;
	}

	public String getMax_deposit() {
		return max_deposit;
	}

	public String getIs_show_order() {
		return is_show_order;
	}

	public String getLvtopid() {
		return lvtopid;
	}

	public String getAccout_no() {
		return accout_no;
	}

	public String getBankid() {
		return bankid;
	}

	public String getIs_show_qr_img() {
		return is_show_qr_img;
	}

	public String getDeposit_times() {
		return deposit_times;
	}

	public String getId() {
		return id;
	}

	public String getPay_group_id() {
		return pay_group_id;
	}

	public String getTotal_deposit() {
		return total_deposit;
	}

	public String getIconurl() {
		return iconurl;
	}

	public String getIconname() {
		return iconname;
	}

	public String getImg_path() {
		return img_path;
	}

	public String getIsnote() {
		return isnote;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * Each setter assigns its argument directly, so null, empty and malformed values are all
	 * accepted.
	 */
	public void setTransfer_address(String transfer_address) {
		this.transfer_address = transfer_address;
	}

	public void setExchange_rate(String exchange_rate) {
		this.exchange_rate = exchange_rate;
	}

	public void setSorts(String sorts) {
		this.sorts = sorts;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPayee(String payee) {
		this.payee = payee;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setMin_deposit(String min_deposit) {
		this.min_deposit = min_deposit;
	}

	public void setMax_deposit(String max_deposit) {
		this.max_deposit = max_deposit;
	}

	public void setIs_show_order(String is_show_order) {
		this.is_show_order = is_show_order;
	}

	public void setLvtopid(String lvtopid) {
		this.lvtopid = lvtopid;
	}

	public void setAccout_no(String accout_no) {
		this.accout_no = accout_no;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public void setIs_show_qr_img(String is_show_qr_img) {
		this.is_show_qr_img = is_show_qr_img;
	}

	public void setDeposit_times(String deposit_times) {
		this.deposit_times = deposit_times;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPay_group_id(String pay_group_id) {
		this.pay_group_id = pay_group_id;
	}

	public void setTotal_deposit(String total_deposit) {
		this.total_deposit = total_deposit;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public void setIconname(String iconname) {
		this.iconname = iconname;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public void setIsnote(String isnote) {
		this.isnote = isnote;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
