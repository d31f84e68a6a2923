/*
 * Pairs two daily salary settings, aParent and aSelf, each held in its own nested bean with plain
 * getters and setters. AParentBean has every field ASelfBean has except userid, and adds
 * act_daily_salary_percent and usertype. The percent fields are ints that read 0 when absent,
 * while type, name and id values are Strings that stay null.
 */
package com.zendenix.luckylottery.data.response;

public class DailySalaryDetailResponse extends BaseResponse<DailySalaryDetailResponse> {

    private AParentBean aParent;
    private ASelfBean aSelf;

    /**
     * The accessors are named getAParent and getASelf, with a capital A, while the fields are
     * aParent and aSelf.
     */
    public AParentBean getAParent() {
        return aParent;
    }

    public ASelfBean getASelf() {
        return aSelf;
    }

    public void setAParent(AParentBean aParent) {
        this.aParent = aParent;
    }

    public void setASelf(ASelfBean aSelf) {
        this.aSelf = aSelf;
    }

    public static class AParentBean {

        /**
         * act_daily_salary_percent exists only in AParentBean and is separate from
         * daily_salary_percent, which ASelfBean also has.
         */
        private int act_daily_salary_percent;
        private int daily_salary_percent;
        private String daily_salary_type;
        private String username;
        private String usertype;

        public int getAct_daily_salary_percent() {
            return act_daily_salary_percent;
        }

        public int getDaily_salary_percent() {
            return daily_salary_percent;
        }

        public String getDaily_salary_type() {
            return daily_salary_type;
        }

        public String getUsername() {
            return username;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setAct_daily_salary_percent(int act_daily_salary_percent) {
            this.act_daily_salary_percent = act_daily_salary_percent;
        }

        public void setDaily_salary_percent(int daily_salary_percent) {
            this.daily_salary_percent = daily_salary_percent;
        }

        public void setDaily_salary_type(String daily_salary_type) {
            this.daily_salary_type = daily_salary_type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }

    public static class ASelfBean {

        /**
         * An int percent, so a value of 0 cannot be told apart from one that was never set.
         */
        private int daily_salary_percent;
        private String daily_salary_type;
        private String userid;
        private String username;

        public int getDaily_salary_percent() {
            return daily_salary_percent;
        }

        public String getDaily_salary_type() {
            return daily_salary_type;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setDaily_salary_percent(int daily_salary_percent) {
            this.daily_salary_percent = daily_salary_percent;
        }

        public void setDaily_salary_type(String daily_salary_type) {
            this.daily_salary_type = daily_salary_type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
