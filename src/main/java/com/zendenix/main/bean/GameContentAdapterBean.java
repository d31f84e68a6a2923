/*
 * Groups a section title with the lottery models listed under it.
 */
package com.zendenix.main.bean;

import com.zendenix.luckylottery.model.LotteryModel;

import java.util.List;

public class GameContentAdapterBean {
	public String title;
	public List<LotteryModel> lotteryList;
}
