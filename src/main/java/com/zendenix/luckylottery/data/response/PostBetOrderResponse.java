package com.zendenix.luckylottery.data.response;

/**
 * play_cqssc / play_cqssc-xy "save": the balance after the bet and, for an instant draw, its code
 * and winnings.
 */
public class PostBetOrderResponse extends BaseResponse<PostBetOrderResponse.Data> {
    public static class Data {
        public String money;
        public String code;
        public String countBonus;
        private boolean isWin;
        /** Rows of the instant-draw result list, filled by the screen, not by the reply. */
        public transient String miaomiaoListNum;
        public transient CharSequence miaomiaoListResult;

        public boolean isIsWin() {
            return isWin;
        }
    }
}
