package com.zendenix.common.bean;

import java.util.List;

/**
 * One recharge amount of home.getRechargeGift and the gifts that it brings.
 */
public class FirstRechargeGiftBean implements java.io.Serializable {
    public String amount;
    public String checked;
    public List<Gift> list;

    public static class Gift implements java.io.Serializable {
        public String id;
        public String img;
        public String name;
        public String count;
        public String day;
    }
}
