package com.zendenix.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/** An entry of the "me" menu (the list in User.getBaseInfo): its id picks what a tap opens. */
public class UserItemBean implements Serializable {
    private int id;
    private String name;
    private String thumb;
    private boolean groupLast;
    private boolean allLast;
    private boolean is_benefit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "group_last")
    public boolean isGroupLast() {
        return groupLast;
    }

    @JSONField(name = "group_last")
    public void setGroupLast(boolean groupLast) {
        this.groupLast = groupLast;
    }

    @JSONField(name = "all_last")
    public boolean isAllLast() {
        return allLast;
    }

    @JSONField(name = "all_last")
    public void setAllLast(boolean allLast) {
        this.allLast = allLast;
    }

    public boolean isIs_benefit() {
        return is_benefit;
    }

    public void setIs_benefit(boolean is_benefit) {
        this.is_benefit = is_benefit;
    }
}
