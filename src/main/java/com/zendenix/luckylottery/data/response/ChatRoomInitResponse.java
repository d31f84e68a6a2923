/*
 * Carries the state returned when a chat room is opened: the member's identity, permission flags,
 * counters and money totals. It also carries the same timestamp, random_str, signature, publickey
 * and appkey values that ChatListResponse.ConfigBean holds. It is a flat mutable holder with one
 * getter and one setter per field and no logic, so the code that reads a value decides what it
 * means. Every field except timestamp is a String, so callers must parse flags and amounts or
 * compare them as text.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;

public class ChatRoomInitResponse extends BaseResponse<ChatRoomInitResponse> implements Serializable {

    private String userid;
    private String username;
    private String nickname;
    private String founder;
    private String password;
    private String avatar;
    private String gid;
    private String role;
    /**
     * iscanspeak, issilent, isbanned and isadmin are Strings, not booleans. A check must compare
     * their text, and a missing flag is null rather than false.
     */
    private String iscanspeak;
    private String issilent;
    private String isbanned;
    private String isadmin;
    /**
     * betting, number, unread, summoney and daymoney are kept as Strings. Callers must parse them
     * before doing arithmetic and must handle null, since this class supplies no default.
     */
    private String betting;
    private String number;
    private String inviteteam;
    private String unread;
    private String summoney;
    private String daymoney;
    private String chatroom;
    /**
     * The only primitive field, so it reads 0 rather than null when never set.
     */
    private long timestamp;
    private String random_str;
    private String signature;
    private String publickey;
    private String sendphoto;
    private String appkey;
    /**
     * A single String, not a collection; any splitting or decoding of it happens outside this
     * class.
     */
    private String userslist;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFounder() {
        return founder;
    }

    public String getPassword() {
        return password;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGid() {
        return gid;
    }

    public String getRole() {
        return role;
    }

    public String getIscanspeak() {
        return iscanspeak;
    }

    public String getIssilent() {
        return issilent;
    }

    public String getIsbanned() {
        return isbanned;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public String getBetting() {
        return betting;
    }

    public String getNumber() {
        return number;
    }

    public String getInviteteam() {
        return inviteteam;
    }

    public String getUnread() {
        return unread;
    }

    public String getSummoney() {
        return summoney;
    }

    public String getDaymoney() {
        return daymoney;
    }

    public String getChatroom() {
        return chatroom;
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

    public String getSendphoto() {
        return sendphoto;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getUserslist() {
        return userslist;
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

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setIscanspeak(String iscanspeak) {
        this.iscanspeak = iscanspeak;
    }

    public void setIssilent(String issilent) {
        this.issilent = issilent;
    }

    public void setIsbanned(String isbanned) {
        this.isbanned = isbanned;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setBetting(String betting) {
        this.betting = betting;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setInviteteam(String inviteteam) {
        this.inviteteam = inviteteam;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }

    public void setDaymoney(String daymoney) {
        this.daymoney = daymoney;
    }

    public void setChatroom(String chatroom) {
        this.chatroom = chatroom;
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

    public void setSendphoto(String sendphoto) {
        this.sendphoto = sendphoto;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUserslist(String userslist) {
        this.userslist = userslist;
    }
}
