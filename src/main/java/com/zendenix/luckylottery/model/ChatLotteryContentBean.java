/*
 * Bundles two TextView references with the colours and drawables used to draw them in a selected
 * or an unselected state. It only stores these values and never applies them to the views itself.
 * Each instance creates its own pair of GradientDrawable objects up front, so the drawable getters
 * do not return null unless a setter is passed null.
 */
package com.zendenix.luckylottery.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class ChatLotteryContentBean {

    private TextView tv_add;

    public TextView getTv_add() {
        return tv_add;
    }

    public int getSelectBackground() {
        return selectBackground;
    }

    public void setSelectBackground(int selectBackground) {
        this.selectBackground = selectBackground;
    }

    /**
     * Plain int with no initialiser, so both background values are 0 until set, unlike the text
     * colours below, which start as white.
     */
    private int selectBackground;

    public int getUnSelectBackground() {
        return unSelectBackground;
    }

    public void setUnSelectBackground(int unSelectBackground) {
        this.unSelectBackground = unSelectBackground;
    }

    private int unSelectBackground;

    public void setTv_add(TextView tv_add) {
        this.tv_add = tv_add;
    }

    public TextView getTv_icon() {
        return tv_icon;
    }

    public void setTv_icon(TextView tv_icon) {
        this.tv_icon = tv_icon;
    }

    private TextView tv_icon;

    public GradientDrawable getSelectDrawable() {
        return selectDrawable;
    }

    public void setSelectDrawable(GradientDrawable selectDrawable) {
        this.selectDrawable = selectDrawable;
    }

    public GradientDrawable getUnSelectDrawable() {
        return unSelectDrawable;
    }

    public void setUnSelectDrawable(GradientDrawable unSelectDrawable) {
        this.unSelectDrawable = unSelectDrawable;
    }

    /**
     * Every object gets fresh drawables, so colour or shape changes made to one bean's drawables
     * do not carry over into another bean's.
     */
    private GradientDrawable selectDrawable = new GradientDrawable();
    private GradientDrawable unSelectDrawable = new GradientDrawable();

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public int getUnSelectTextColor() {
        return unSelectTextColor;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    /**
     * Both states default to white, so selecting an item shows no change in text colour until one
     * of these setters is given a different value.
     */
    private int selectTextColor = Color.WHITE;
    private int unSelectTextColor = Color.WHITE;
}
