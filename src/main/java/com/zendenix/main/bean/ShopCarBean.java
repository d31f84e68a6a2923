package com.zendenix.main.bean;

/** A mount: in the shop (id, needcoin) or owned (carid, endtime, status 0 unused, 1 in use). */
public class ShopCarBean {
    public String id;
    public String carid;
    public String name;
    public String needcoin;
    public String thumb;
    public String endtime;
    public String status;
}
