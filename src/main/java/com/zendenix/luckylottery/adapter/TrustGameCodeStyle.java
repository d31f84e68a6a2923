/*
 * Declares what a list row style must provide: an index, a label, and a way to fill a row's view
 * holder from a code, a prize rate and a group id.
 */
package com.zendenix.luckylottery.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.luckylottery.model.TrustGameMethodModel;

public interface TrustGameCodeStyle {
    // 获取索引号
    public int getIndex();
    // 获取标签
    public TrustGameMethodModel.Label getLabel();
    // 绑定视图
    public void bindRow(BaseViewHolder helper, String code, String prizeRate, String groupId);
}
