/*
 * Represents one node of an expandable grouped list. A parent item carries the group list, the
 * lottery entries and an index, and it can point to a child item through child. The item type
 * starts as parent, and the adapter reads it to choose a layout.
 */
package com.zendenix.luckylottery.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zendenix.luckylottery.data.response.LotteryGroupResponse;

import java.util.List;

public class LotteryGroupItem implements MultiItemEntity {

    public List<LotteryGroupResponse.Data> lotteryGroupList;

    public List<LotteryModel> lotteryChildList;

    public int index;

    private boolean isExpand = false;
    private int itemType = TYPE_PARENT;

    public static final int TYPE_PARENT = 1;
    /**
     * Evaluates to 2, one above the parent value of 1, so the two row kinds never share a type id.
     */
    public static final int TYPE_CHILDREN = TYPE_PARENT + 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isExpand() {
        return child != null;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public LotteryGroupItem child;
}
