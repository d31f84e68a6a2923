/*
 * Holds a count, a raw size and two lists that start empty, not null.
 */
package com.zendenix.live.bean;

import java.util.ArrayList;
import java.util.List;

public class StorageBean {
    public int count; // 总数
    public int rawSize; // 原始数据集条数
    public List<LiveBean> liveBeans = new ArrayList<>(); // 主播数据集
    public List<LiveBean> rawList = new ArrayList<>(); // 原始数据集
}
