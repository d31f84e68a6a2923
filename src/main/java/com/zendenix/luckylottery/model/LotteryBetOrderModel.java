package com.zendenix.luckylottery.model;

import java.io.Serializable;

/**
 * One row of the bet basket, handed from the betting screen to the order and trace screens
 * ("extra_bet_order") and kept in DataCache.getBetOrders().
 */
public class LotteryBetOrderModel implements Serializable {
    public String lotteryid;
    public String groupId;
    public String cnname;
    public String methodid;
    public String balance;
    public String desc;
    public String type;
    public String codes;
    public String bet_codes;
    public String point;
    public String dyprize;
    public String position;
    public String currentTrustModelJson;
    public int bet_mode;
    public long bet_nums;
    public int bet_times;
    public double bet_money;
    public boolean isOffical;
    public boolean isMiaoMiao;
}
