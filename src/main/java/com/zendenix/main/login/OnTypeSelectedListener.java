package com.zendenix.main.login;

/**
 * 类名：OnTypeSelectedListener
 * 功能：类型选择
 */
public interface OnTypeSelectedListener {
    // 类型选择
    void onTypeSelected(int type);
}
