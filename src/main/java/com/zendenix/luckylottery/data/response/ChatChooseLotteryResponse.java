/*
 * Lists lotteries to pick in chat, grouped by name. The payload is a List of
 * ChatChooseLotteryResponse, each holding an stname, its LotteryInfoBean entries and an itemStatus
 * int. Each LotteryInfoBean gives one lottery's name, id, group, timing values and icon URL.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class ChatChooseLotteryResponse extends BaseResponse<List<ChatChooseLotteryResponse>> {

    private String stname;
    /**
     * Null until set, so callers iterating it need a null check.
     */
    private List<LotteryInfoBean> lottery_info;
    /**
     * Primitive int, so it reads 0 until setItemStatus changes it.
     */
    private int itemStatus;

    public String getStname() {
        return stname;
    }

    public void setStname(String stname) {
        this.stname = stname;
    }

    public List<LotteryInfoBean> getLottery_info() {
        return lottery_info;
    }

    public void setLottery_info(List<LotteryInfoBean> lottery_info) {
        this.lottery_info = lottery_info;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    /**
     * One lottery entry; delay and cycle are longs, inputcodetime is an int, and the rest are
     * Strings.
     */
    public static class LotteryInfoBean {

        private String cnname;
        private String lotteryid;
        /**
         * Primitive long that reads 0 until set; no unit is stated in this class.
         */
        private long delay;
        private String lotterygroup;
        private int inputcodetime;
        /**
         * have is text, not a boolean, so callers compare its string value.
         */
        private String have;
        private long cycle;
        private String icon_url;

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getLotteryid() {
            return lotteryid;
        }

        public void setLotteryid(String lotteryid) {
            this.lotteryid = lotteryid;
        }

        public long getDelay() {
            return delay;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }

        public String getLotterygroup() {
            return lotterygroup;
        }

        public void setLotterygroup(String lotterygroup) {
            this.lotterygroup = lotterygroup;
        }

        public int getInputcodetime() {
            return inputcodetime;
        }

        public void setInputcodetime(int inputcodetime) {
            this.inputcodetime = inputcodetime;
        }

        public String getHave() {
            return have;
        }

        public void setHave(String have) {
            this.have = have;
        }

        public long getCycle() {
            return cycle;
        }

        public void setCycle(long cycle) {
            this.cycle = cycle;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }
}
