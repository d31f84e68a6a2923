/*
 * Request for removing a member or leaving a group: Data keeps flag, userid and chatgroupid
 * private behind plain getters and setters, and nothing is preset, so each field stays null until
 * its setter is called.
 */
package com.zendenix.luckylottery.data.request;

public class DeleteMemberOrQuitGroupRequest extends BaseRequest{
    public Data data = new Data();

    public class Data{
        private String flag;
        private String userid;
        private String chatgroupid;

        public String getChatgroupid() {
            return chatgroupid;
        }

        public String getFlag() {
            return flag;
        }

        public String getUserid() {
            return userid;
        }

        public void setChatgroupid(String chatgroupid) {
            this.chatgroupid = chatgroupid;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
