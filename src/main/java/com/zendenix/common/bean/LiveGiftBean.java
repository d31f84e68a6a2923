package com.zendenix.common.bean;

import android.widget.ImageView;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A gift of the room's gift list: its id, name, icon and price in coins; type (0 normal, 1
 * luxury), mark (1 hot, 2 guard, 3 luck) and islove (a love-mode gift). page, checked and view are
 * the gift panel's own state and are not read from the server.
 */
public class LiveGiftBean {
    private String id;
    private int type;
    private int mark;
    private String name;
    private String price;
    private String icon;
    private int islove;
    private int page;
    private boolean checked;
    private ImageView view;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    @JSONField(name = "giftname")
    public String getName() {
        return name;
    }

    @JSONField(name = "giftname")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "needcoin")
    public String getPrice() {
        return price;
    }

    @JSONField(name = "needcoin")
    public void setPrice(String price) {
        this.price = price;
    }

    @JSONField(name = "gifticon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "gifticon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIslove() {
        return islove;
    }

    public void setIslove(int islove) {
        this.islove = islove;
    }

    @JSONField(serialize = false, deserialize = false)
    public int getPage() {
        return page;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setPage(int page) {
        this.page = page;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isChecked() {
        return checked;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @JSONField(serialize = false, deserialize = false)
    public ImageView getView() {
        return view;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setView(ImageView view) {
        this.view = view;
    }
}
