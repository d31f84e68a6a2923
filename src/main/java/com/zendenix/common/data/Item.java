package com.zendenix.common.data;

public class Item {
    private String name;
    private int count;


    public Item(String text, int count) {
        this.name = text;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
