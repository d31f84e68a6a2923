/*
 * Holds a list of message beans together with a position index into that list. Both are set at
 * construction, can be replaced through setters, and are kept exactly as given.
 */
package com.zendenix.im.bean;

import com.zendenix.common.bean.ImMessageBean;

import java.util.List;

public class ImChatImageBean {

    private List<ImMessageBean> list;
    private int position;

    public ImChatImageBean(List<ImMessageBean> list, int position) {
        this.list = list;
        this.position = position;
    }

    public List<ImMessageBean> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public void setList(List<ImMessageBean> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
