/*
 * Holds a pattern's program order, sign, flag and number for reading only; no setters or
 * constructor arguments exist.
 */
package com.allania.sdklibrary;

public class PatternBean {

    private String programOrder;
    private String sign;
    private int flag;
    private int numb;

    @Override
    public String toString() {
        // flag is left out of this text.
        return "PatternBean{" +
                "numb=" + numb +
                ", programOrder='" + programOrder + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    public String getSign() {
        return sign;
    }

    public String getProgramOrder() {
        return programOrder;
    }

    public int getNumb() {
        return numb;
    }

    public int getFlag() {
        return flag;
    }
}
