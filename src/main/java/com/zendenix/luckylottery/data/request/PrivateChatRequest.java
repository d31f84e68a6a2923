/*
 * Carries a flag and a target id for a private chat request in a Data object with getters and
 * setters; both stay null until set.
 */
package com.zendenix.luckylottery.data.request;

public class PrivateChatRequest extends BaseRequest {
    public class Data {
        private String flag;
        private String targetid;

        public String getFlag() {
            return flag;
        }

        public String getTargetid() {
            return targetid;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setTargetid(String targetid) {
            this.targetid = targetid;
        }
    }

    public Data data = new Data();
}
