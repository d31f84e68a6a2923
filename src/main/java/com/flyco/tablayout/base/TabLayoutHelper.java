package com.flyco.tablayout.base;

public class TabLayoutHelper {

    public void setCurrentTab(int currentTab) {
        throw null;
    }
}
