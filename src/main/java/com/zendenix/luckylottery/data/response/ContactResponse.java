/*
 * Groups contacts into three lists. grouplist and superior hold InfoBean entries directly, while
 * subordinate holds TotalBean buckets that each pair a chart value with their own InfoBean list.
 * InfoBean implements the adapter library's MultiItemEntity, so a multi-type list adapter can pick
 * a row layout for each entry from getItemType. InfoBean also keeps display state the server does
 * not send: a pingyin string and two SpannableString values. Nothing in this class fills these in;
 * callers set them through their setters.
 */
package com.zendenix.luckylottery.data.response;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ContactResponse extends BaseResponse<ContactResponse> {


    private List<InfoBean> grouplist;
    private List<TotalBean> subordinate;
    private List<InfoBean> superior;

    public List<InfoBean> getGrouplist() {
        return grouplist;
    }

    public List<TotalBean> getSubordinate() {
        return subordinate;
    }

    public List<InfoBean> getSuperior() {
        return superior;
    }

    public void setGrouplist(List<InfoBean> grouplist) {
        this.grouplist = grouplist;
    }

    public void setSubordinate(List<TotalBean> subordinate) {
        this.subordinate = subordinate;
    }

    public void setSuperior(List<InfoBean> superior) {
        this.superior = superior;
    }

    /**
     * A bucket of subordinate entries under one chart value. The chart field on each InfoBean
     * inside it is separate, and nothing here keeps the two in step.
     */
    public static class TotalBean {

        private String chart;
        private List<InfoBean> info;

        public String getChart() {
            return chart;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setChart(String chart) {
            this.chart = chart;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

    }

    /**
     * Holds user fields (userid, username, nickname) and group fields (chatgroupid, gid, name) in
     * one type, so the same row class can appear in every list.
     */
    public static class InfoBean implements MultiItemEntity {
        private String userid;
        private String username;
        private String nickname;
        private String chatgroupid;
        private String gid;
        private String chart;
        private String name;
        private String avatar;
        /**
         * Defaults to 1 and is the value getItemType reports, so every entry has item type 1 until
         * setContactItemType changes it. The adapter needs a layout registered for each value in
         * use.
         */
        private int contactItemType = 1;
        /**
         * A second type marker, also defaulting to 1. It is separate from contactItemType, and
         * getItemType ignores it.
         */
        private int dataType = 1;

        private String pingyin;

        /**
         * Display-ready text for the row; both this field and spannableNickNameString stay null
         * until a caller sets them.
         */
        private SpannableString spannableString;
        private SpannableString spannableNickNameString;

        public String getAvatar() {
            return avatar;
        }

        public String getChart() {
            return chart;
        }

        public void setChart(String chart) {
            this.chart = chart;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public SpannableString getSpannableString() {
            return spannableString;
        }

        public SpannableString getSpannableNickNameString() {
            return spannableNickNameString;
        }

        public void setSpannableNickNameString(SpannableString spannableNickNameString) {
            this.spannableNickNameString = spannableNickNameString;
        }

        public void setSpannableString(SpannableString spannableString) {
            this.spannableString = spannableString;
        }

        public String getPingyin() {
            return pingyin;
        }

        public void setPingyin(String pingyin) {
            this.pingyin = pingyin;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        /**
         * Required by MultiItemEntity. It returns contactItemType, so it always gives the same
         * value as getContactItemType.
         */
        @Override
        public int getItemType() {
            return contactItemType;
        }

        public int getContactItemType() {
            return contactItemType;
        }

        public void setContactItemType(int contactItemType) {
            this.contactItemType = contactItemType;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getChatgroupid() {
            return chatgroupid;
        }

        public String getGid() {
            return gid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setChatgroupid(String chatgroupid) {
            this.chatgroupid = chatgroupid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
