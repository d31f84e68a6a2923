/*
 * Describes a user's activity progress. The class is its own payload type, so the outer instance
 * carries the header and getData() returns a second ActivityProgressResponse. That inner
 * instance's fields hold the two result lists, the aggregate progress, the display flags and the
 * pay settings. Both result lists share AResultBean, which implements MultiItemEntity so a
 * multi-type list adapter can pick a row layout from its item type. Fields are private and reached
 * through getters and setters whose letter case follows the field names as they stand.
 */
package com.zendenix.luckylottery.data.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ActivityProgressResponse extends BaseResponse<ActivityProgressResponse> {

    /**
     * Result rows; getAResult and setAResult use an upper-case A, unlike the aResultLok pair
     * below.
     */
    private List<AResultBean> aResult;
    /**
     * Second list of the same row type, reached through getaResultLok and setaResultLok with a
     * lower-case a.
     */
    private List<AResultBean> aResultLok;
    /**
     * A single aggregate object rather than a list; like every reference field here it stays null
     * until set, so callers need a null check before reading its totals.
     */
    private AAboutProcessBean aAboutProcess;
    /**
     * Boolean flag read through isIIsShow; as a primitive it stays false until set.
     */
    private boolean iIsShow;
    /**
     * The field keeps the is prefix, so the getter is isTurnOver() and the setter is setTurnOver,
     * which assigns the field without this.
     */
    private boolean isTurnOver;
    /**
     * Held as a String, unlike the boolean isTurnOver, so callers compare its text rather than
     * test it.
     */
    private String sIsFinishTurnOver;
    private APaySettingBean aPaySetting;

    public List<AResultBean> getAResult() {
        return aResult;
    }

    public List<AResultBean> getaResultLok() {
        return aResultLok;
    }

    public void setaResultLok(List<AResultBean> aResultLok) {
        this.aResultLok = aResultLok;
    }

    public void setAResult(List<AResultBean> aResult) {
        this.aResult = aResult;
    }

    public AAboutProcessBean getAAboutProcess() {
        return aAboutProcess;
    }

    public void setAAboutProcess(AAboutProcessBean aAboutProcess) {
        this.aAboutProcess = aAboutProcess;
    }

    public boolean isIIsShow() {
        return iIsShow;
    }

    public void setIIsShow(boolean iIsShow) {
        this.iIsShow = iIsShow;
    }

    public boolean isTurnOver() {
        return isTurnOver;
    }

    public void setTurnOver(boolean turnOver) {
        isTurnOver = turnOver;
    }

    public String getsIsFinishTurnOver() {
        return sIsFinishTurnOver;
    }

    public void setsIsFinishTurnOver(String sIsFinishTurnOver) {
        this.sIsFinishTurnOver = sIsFinishTurnOver;
    }

    public APaySettingBean getAPaySetting() {
        return aPaySetting;
    }

    public void setAPaySetting(APaySettingBean aPaySetting) {
        this.aPaySetting = aPaySetting;
    }

    /**
     * One progress row. Amounts, bet counts and the process value are Strings while this_process
     * is a double, so arithmetic on the other fields needs parsing first.
     */
    public static class AResultBean implements MultiItemEntity {

        private String amount;
        private String create_fee;
        private String ext_amount;
        private String inserttime;
        private String isclear;
        private String lvtopid;
        private String need_bets;
        private String process;
        private String promotion_name;
        private String real_bets;
        /**
         * The only numeric field in the row, kept apart from the String process and reading 0.0
         * until set.
         */
        private double this_process;
        private String user_bets_check_id;
        private String user_id;
        private String username;

        /**
         * Defaults to 1, so every row reports item type 1 unless setItemViewType changes it.
         */
        private int itemViewType = 1;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreate_fee() {
            return create_fee;
        }

        public void setCreate_fee(String create_fee) {
            this.create_fee = create_fee;
        }

        public String getExt_amount() {
            return ext_amount;
        }

        public void setExt_amount(String ext_amount) {
            this.ext_amount = ext_amount;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }

        public String getIsclear() {
            return isclear;
        }

        public void setIsclear(String isclear) {
            this.isclear = isclear;
        }

        @Override
        public int getItemType() {
            return getItemViewType();
        }

        public int getItemViewType() {
            return itemViewType;
        }

        /**
         * Lets a caller move a row to another layout type; the adapter sees the new value through
         * getItemType.
         */
        public void setItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
        }

        public String getLvtopid() {
            return lvtopid;
        }

        public void setLvtopid(String lvtopid) {
            this.lvtopid = lvtopid;
        }

        public String getNeed_bets() {
            return need_bets;
        }

        public void setNeed_bets(String need_bets) {
            this.need_bets = need_bets;
        }

        public String getProcess() {
            return process;
        }

        public void setProcess(String process) {
            this.process = process;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getReal_bets() {
            return real_bets;
        }

        public void setReal_bets(String real_bets) {
            this.real_bets = real_bets;
        }

        public double getThis_process() {
            return this_process;
        }

        public void setThis_process(double this_process) {
            this.this_process = this_process;
        }

        public String getUser_bets_check_id() {
            return user_bets_check_id;
        }

        public void setUser_bets_check_id(String user_bets_check_id) {
            this.user_bets_check_id = user_bets_check_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Aggregate progress across the rows, in matching pairs of plain and Lock totals; every value
     * is a String.
     */
    public static class AAboutProcessBean {

        private String tatalActChargeLock;
        private String totalProcess;
        private String totalCurrentLock;
        private String tatalActCharge;
        private String totalRequest;
        private String totalCurrent;
        private String totalRequestLock;

        public String getTatalActChargeLock() {
            return tatalActChargeLock;
        }

        public void setTatalActChargeLock(String tatalActChargeLock) {
            this.tatalActChargeLock = tatalActChargeLock;
        }

        public String getTotalProcess() {
            return totalProcess;
        }

        public void setTotalProcess(String totalProcess) {
            this.totalProcess = totalProcess;
        }

        public String getTotalCurrentLock() {
            return totalCurrentLock;
        }

        public void setTotalCurrentLock(String totalCurrentLock) {
            this.totalCurrentLock = totalCurrentLock;
        }

        public String getTatalActCharge() {
            return tatalActCharge;
        }

        public void setTatalActCharge(String tatalActCharge) {
            this.tatalActCharge = tatalActCharge;
        }

        public String getTotalRequest() {
            return totalRequest;
        }

        public void setTotalRequest(String totalRequest) {
            this.totalRequest = totalRequest;
        }

        public String getTotalCurrent() {
            return totalCurrent;
        }

        public void setTotalCurrent(String totalCurrent) {
            this.totalCurrent = totalCurrent;
        }

        public String getTotalRequestLock() {
            return totalRequestLock;
        }

        public void setTotalRequestLock(String totalRequestLock) {
            this.totalRequestLock = totalRequestLock;
        }
    }

    /**
     * Two rate settings, both held as Strings, so they must be parsed before any calculation.
     */
    public static class APaySettingBean {

        private String betsrate;
        private String betschargerate;

        public String getBetsrate() {
            return betsrate;
        }

        public void setBetsrate(String betsrate) {
            this.betsrate = betsrate;
        }

        public String getBetschargerate() {
            return betschargerate;
        }

        public void setBetschargerate(String betschargerate) {
            this.betschargerate = betschargerate;
        }
    }
}
