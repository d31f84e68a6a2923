package com.zendenix.main.bean;

/** A withdrawal record (cash.list): status 0 under review, 1 paid, 2 refused. */
public class RecordCashBean {
    public String status;
    public String votes;
    public String money;
    public String addtime;
}
