/*
 * Carries a flag, group id and project id for sharing a bet, stored in a Data object reached
 * through getters and setters.
 */
package com.zendenix.luckylottery.data.request;

public class ShareBetRequest extends BaseRequest {
    public class Data {
        private String flag;
        private String groupid;
        /**
         * A string, so any id format passes through unchecked.
         */
        private String projectid;

        public String getFlag() {
            return flag;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }
    }

    public ShareBetRequest.Data data = new Data();
}
