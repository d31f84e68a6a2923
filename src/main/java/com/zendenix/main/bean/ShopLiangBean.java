package com.zendenix.main.bean;

/** A pretty number: in the shop (coin) or owned (state 0 unused, 1 in use). */
public class ShopLiangBean {
    public String id;
    public String name;
    public String coin;
    public String state;
}
