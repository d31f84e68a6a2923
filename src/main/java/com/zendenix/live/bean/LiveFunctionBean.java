/*
 * Groups three int values, an id, an icon and a name, which the constructor sets together and the
 * setters can change one at a time.
 */
package com.zendenix.live.bean;

public class LiveFunctionBean {
    private int mID;
    private int mIcon;
    private int mName;

    public LiveFunctionBean(int ID, int icon, int name) {
        super();
        this.mID = ID;
        this.mIcon = icon;
        this.mName = name;
    }

    public int getID() {
        return mID;
    }

    public int getIcon() {
        return mIcon;
    }

    public int getName() {
        return mName;
    }

    public void setID(int ID) {
        this.mID = ID;
    }

    public void setIcon(int icon) {
        this.mIcon = icon;
    }

    public void setName(int name) {
        this.mName = name;
    }
}
