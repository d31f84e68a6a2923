/*
 * Holds a page of activity records. As with the other self-typed responses, getData() returns an
 * inner ActivityRecordResponse whose affects count and results list carry the payload. Each
 * ResultsBean describes one promotion entry for a user, with dates, amounts, status and audit
 * details, all as Strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class ActivityRecordResponse extends BaseResponse<ActivityRecordResponse> {

    /**
     * Count held as a String here, whereas AccountChangeRecordResponse keeps its affects as an
     * int, so the two can't be handled alike without conversion.
     */
    private String affects;
    /**
     * Stays null until set, so callers must treat a null list apart from an empty one.
     */
    private List<ResultsBean> results;

    public String getAffects() {
        return affects;
    }

    public void setAffects(String affects) {
        this.affects = affects;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * One promotion record. Every field, including ids, amounts and the three dates, is a String,
     * so sorting or summing needs parsing first.
     */
    public static class ResultsBean {

        /**
         * audit_date, get_date and request_date are kept as raw text with no format enforced here.
         */
        private String audit_date;
        private String auditor;
        /**
         * benefit, bets_turnover and deposit are amounts kept as text.
         */
        private String benefit;
        private String bets_turnover;
        private String deposit;
        private String get_date;
        /**
         * Record id as a String; comparing ids as text orders "10" before "9".
         */
        private String id;
        private String level_id;
        private String lvtopid;
        private String memo;
        private String promotion_id;
        private String promotion_name;
        private String request_date;
        /**
         * Status kept as raw text; nothing here maps it to a meaning, so callers compare the
         * string.
         */
        private String status;
        /**
         * Same field name as in ActivityProgressResponse.AResultBean, where progress rows carry it
         * too.
         */
        private String user_bets_check_id;
        private String user_id;
        private String username;

        public String getAudit_date() {
            return audit_date;
        }

        public void setAudit_date(String audit_date) {
            this.audit_date = audit_date;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public String getBenefit() {
            return benefit;
        }

        public void setBenefit(String benefit) {
            this.benefit = benefit;
        }

        public String getBets_turnover() {
            return bets_turnover;
        }

        public void setBets_turnover(String bets_turnover) {
            this.bets_turnover = bets_turnover;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getGet_date() {
            return get_date;
        }

        public void setGet_date(String get_date) {
            this.get_date = get_date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getLvtopid() {
            return lvtopid;
        }

        public void setLvtopid(String lvtopid) {
            this.lvtopid = lvtopid;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getRequest_date() {
            return request_date;
        }

        public void setRequest_date(String request_date) {
            this.request_date = request_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
}
