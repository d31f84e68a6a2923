package com.zendenix.main.bean;

/** A VIP plan: its length in months and its price (vip.plan). */
public class ShopVipPlanBean {
    public String id;
    public String length;
    public String coin;
}
