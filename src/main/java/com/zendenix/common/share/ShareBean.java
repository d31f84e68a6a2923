/*
 * Holds one share option: an icon resource id, a name string resource id, a type string and a
 * checked flag, all read and written only through getters and setters.
 */
package com.zendenix.common.share;

public class ShareBean {
    private int mIcon1;
    private int mName;
    private boolean mChecked;
    private String mType;

    public int getIcon1() {
        return mIcon1;
    }

    public void setIcon1(int icon1) {
        mIcon1 = icon1;
    }


    public int getName() {
        return mName;
    }

    public void setName(int name) {
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
