/*
 * Holds a name and a count, set only by the constructor and read back through two getters.
 */
package com.zendenix.common.data;

public class Item {
    private String name;
    private int count;


    public Item(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
