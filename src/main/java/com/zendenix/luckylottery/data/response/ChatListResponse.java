/*
 * Models a chat list reply in two parts: a ConfigBean with one set of account and signing values,
 * and a list of ListBean entries that each name one chat group. All three classes are plain
 * mutable holders with no logic, so values pass through their setters and getters unchanged. The
 * outer class and both nested classes implement Serializable, so the whole object, including every
 * list entry, can be serialized together. BaseResponse is parameterized with this class itself.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class ChatListResponse extends BaseResponse<ChatListResponse> implements Serializable {

    /**
     * A single configuration block for the whole reply, not one per list entry; it stays null
     * until set.
     */
    private ConfigBean config;
    /**
     * The getter returns this same list object, so any change a caller makes to it is seen by
     * every later reader.
     */
    private List<ListBean> list;

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Holds the account fields together with timestamp, random_str, signature and publickey; this
     * class keeps them exactly as given and never checks or combines them.
     */
    public static class ConfigBean  implements Serializable{

        private String username;
        private String password;
        private String userid;
        private String founder;
        private String nickname;
        private String appkey;
        /**
         * The only numeric field in ConfigBean, so it reads 0 when never set, while the String
         * fields read null.
         */
        private long timestamp;
        private String random_str;
        private String signature;
        private String publickey;
        private String signUrl;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getUserid() {
            return userid;
        }

        public String getFounder() {
            return founder;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAppkey() {
            return appkey;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getRandom_str() {
            return random_str;
        }

        public String getSignature() {
            return signature;
        }

        public String getPublickey() {
            return publickey;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setRandom_str(String random_str) {
            this.random_str = random_str;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setPublickey(String publickey) {
            this.publickey = publickey;
        }

        public void setSignUrl(String signUrl) {
            this.signUrl = signUrl;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * One chat group in the list. Every field is a String and none is validated, so an entry may
     * lack any of them.
     */
    public static class ListBean implements Serializable {

        private String name;
        private String chatgroupid;
        private String gid;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public String getChatgroupid() {
            return chatgroupid;
        }

        public String getGid() {
            return gid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChatgroupid(String chatgroupid) {
            this.chatgroupid = chatgroupid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }
    }
}
