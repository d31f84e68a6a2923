/*
 * Request that edits a chat group's lotteries, where Data holds the group id, a flag and a list of
 * lottery strings, all set through accessors.
 */
package com.zendenix.luckylottery.data.request;

import java.util.List;

public class GroupLotteryEditRequest extends BaseRequest {
    public Data data = new Data();

    /**
     * Static, so new GroupLotteryEditRequest.Data() can be built without an enclosing request.
     */
    public static class Data {
        private String chatgroupid;
        private String flag;
        private List<String> betting_lotterys;

        public String getChatgroupid() {
            return chatgroupid;
        }

        public void setChatgroupid(String chatgroupid) {
            this.chatgroupid = chatgroupid;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public List<String> getBetting_lotterys() {
            return betting_lotterys;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show up in this
         * request.
         */
        public void setBetting_lotterys(List<String> betting_lotterys) {
            this.betting_lotterys = betting_lotterys;
        }
    }
}
