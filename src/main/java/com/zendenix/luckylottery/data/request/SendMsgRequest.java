/*
 * Collects a chat message's content, sender nickname and avatar, conversation, target id, chat
 * group id and type. These sit in a Data object reached only through getters and setters, and
 * every field is null until set.
 */
package com.zendenix.luckylottery.data.request;

public class SendMsgRequest extends BaseRequest {
    public class Data {
        private String content;
        private String nickname;
        private String avatar;
        private String conversation;
        /**
         * Both targetid and chatgroupid can be set at once; this class does not choose between
         * them.
         */
        private String targetid;
        private String chatgroupid;
        private String type;

        public String getAvatar() {
            return avatar;
        }

        public String getChatgroupid() {
            return chatgroupid;
        }

        public String getContent() {
            return content;
        }

        public String getConversation() {
            return conversation;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTargetid() {
            return targetid;
        }

        public String getType() {
            return type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChatgroupid(String chatgroupid) {
            this.chatgroupid = chatgroupid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConversation(String conversation) {
            this.conversation = conversation;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTargetid(String targetid) {
            this.targetid = targetid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Created with the request, so callers fill it through setters instead of constructing Data
     * themselves. As a non-static inner class, Data needs an enclosing SendMsgRequest.
     */
    public SendMsgRequest.Data data = new Data();
}
