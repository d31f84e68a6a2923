/*
 * Wraps one row of a multi-type list for the list adapter library. Each row has an int type plus
 * four optional payloads: a chosen lottery, a play method, a play-content layout and a bonus code.
 * The adapter calls getItemType, which returns the same int as getType, to pick the row layout.
 * Nothing here ties a type value to which payload is filled, so callers must set the type and the
 * matching payload together.
 */
package com.zendenix.luckylottery.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse;

public class ChatGroupLotteryInfoBean implements MultiItemEntity {

    /**
     * Defaults to 0 until setType is called, so an item that was never given a type reports item
     * type 0 to the adapter.
     */
    private int type;

    public ChatChooseLotteryResponse getLotteryBean() {
        return lotteryBean;
    }

    public void setLotteryBean(ChatChooseLotteryResponse lotteryBean) {
        this.lotteryBean = lotteryBean;
    }

    private ChatChooseLotteryResponse lotteryBean;

    public GroupLotteryMethodResponse getMethodBean() {
        return methodBean;
    }

    public void setMethodBean(GroupLotteryMethodResponse methodBean) {
        this.methodBean = methodBean;
    }

    private GroupLotteryMethodResponse methodBean;

    public TrustGameMethodModel.Layout getPlayContentBean() {
        return playContentBean;
    }

    public void setPlayContentBean(TrustGameMethodModel.Layout playContentBean) {
        this.playContentBean = playContentBean;
    }

    private TrustGameMethodModel.Layout playContentBean;

    public GetLotteryHistoryResponse.BonusCode getCodeBean() {
        return codeBean;
    }

    public void setCodeBean(GetLotteryHistoryResponse.BonusCode codeBean) {
        this.codeBean = codeBean;
    }

    private GetLotteryHistoryResponse.BonusCode codeBean;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the shared type field, so one setType call changes both getType and getItemType.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
