package com.zendenix.common.bean;

/**
 * A channel (class) of live rooms, from the config's liveclass list; all marks the "all rooms"
 * entry of the home tabs, checked the one chosen in the set-up panel.
 */
public class LiveClassBean {
    private int id;
    private String name;
    private String thumb;
    private String des;
    private boolean checked;
    private boolean all;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
