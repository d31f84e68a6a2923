/*
 * Holds one lottery or game entry as a Java-serialisable object, so the whole entry can be written
 * and restored as one unit. The fields use two styles. Some are public and are read or written
 * directly; the rest are private behind getters and setters that only store and return the value,
 * with no checks, trimming or conversion. Most values are strings, including ids and yes/no flags.
 * Only is_love, sort and vid are ints, and numberRange is a list.
 */
package com.zendenix.luckylottery.model;

import java.io.Serializable;
import java.util.List;

public class LotteryModel implements Serializable {
    /**
     * Int, so it defaults to 0 when never set, whereas every string field except other defaults to
     * null.
     */
    public int is_love;
    private String attributes;
    private String cid;
    private String control_status;
    private String create_time;
    private String english_name;
    /**
     * Public and with no accessor, so this and cnname are read and written directly, beside
     * private fields that have getters and setters.
     */
    public String enname;
    private String game_id;
    private String game_type;
    private String game_type_id;
    private String icon;
    private String image;
    /**
     * Public, yet also reachable through getIsliveroomhot and setIsliveroomhot, so a direct write
     * and a setter call change the same value; type below works the same way.
     */
    public String isliveroomhot;
    private String lvtopid;
    private String mobile_game_id;
    private String name;
    public String cnname;
    /**
     * Starts as an empty string, so getOther returns "" rather than null until setOther stores
     * another value, null included.
     */
    private String other = "";
    private String reamrk;
    private String sPlatform;
    /**
     * The int sort and the string sorts are separate fields with separate accessor pairs, so
     * setting one never updates the other.
     */
    private int sort;
    private String sorts;
    private String status;
    private String trial_play_url;
    public String type;
    private String update_time;
    private String vendor_code;
    private String vendor_game_id;
    /**
     * Int with no initialiser, so getVid returns 0 until setVid runs.
     */
    private int vid;
    /**
     * From here down, every field is public and has no accessor; flags such as is_recom, isnew and
     * ishot are strings, so any test on them has to compare text.
     */
    public String id;
    public String icon_url;
    public String title;
    public String lotteryid;
    public String drawmode;
    /**
     * Serialising this object succeeds only if the list assigned here is itself serialisable, such
     * as an ArrayList; otherwise writing it throws NotSerializableException.
     */
    public List<String> numberRange;
    public String is_recom;
    public String lotterygroup;
    public String is_official;
    public String isnew;
    public String ishot;

    /**
     * Getters return the stored reference unchanged, so a caller gets null for any string field
     * that was never set, apart from other.
     */
    public String getAttributes() {
        return attributes;
    }

    public String getCid() {
        return cid;
    }

    public String getControl_status() {
        return control_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getGame_type_id() {
        return game_type_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getIsliveroomhot() {
        return isliveroomhot;
    }

    public String getLvtopid() {
        return lvtopid;
    }

    public String getMobile_game_id() {
        return mobile_game_id;
    }

    public String getName() {
        return name;
    }

    public String getOther() {
        return other;
    }

    public String getReamrk() {
        return reamrk;
    }

    public String getSPlatform() {
        return sPlatform;
    }

    public int getSort() {
        return sort;
    }

    public String getSorts() {
        return sorts;
    }

    public String getStatus() {
        return status;
    }

    public String getTrial_play_url() {
        return trial_play_url;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVendor_code() {
        return vendor_code;
    }

    public String getVendor_game_id() {
        return vendor_game_id;
    }

    public int getVid() {
        return vid;
    }

    /**
     * Setters store exactly what they are given, with no null check or validation, so a later
     * getter returns the same value.
     */
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setControl_status(String control_status) {
        this.control_status = control_status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public void setGame_type_id(String game_type_id) {
        this.game_type_id = game_type_id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsliveroomhot(String isliveroomhot) {
        this.isliveroomhot = isliveroomhot;
    }

    public void setLvtopid(String lvtopid) {
        this.lvtopid = lvtopid;
    }

    public void setMobile_game_id(String mobile_game_id) {
        this.mobile_game_id = mobile_game_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setReamrk(String reamrk) {
        this.reamrk = reamrk;
    }

    public void setSPlatform(String sPlatform) {
        this.sPlatform = sPlatform;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrial_play_url(String trial_play_url) {
        this.trial_play_url = trial_play_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVendor_code(String vendor_code) {
        this.vendor_code = vendor_code;
    }

    public void setVendor_game_id(String vendor_game_id) {
        this.vendor_game_id = vendor_game_id;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }
}
