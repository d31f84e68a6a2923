package com.zendenix.live.bean;

import java.util.List;

/**
 * One page of the contribution list: the total of the period and its users.
 */
public class LiveContributeBean {
    public String count;
    public List<LiveContributeListBean> data;
}
