/*
 * Response used as its own payload type: BaseResponse is parameterised with
 * GetMoneyDetailResponse, so the data object carries the same private fields as the wrapper. The
 * fields are reached only through plain getters and setters, none of which validates or converts a
 * value. Its fields mirror GetMoneyResponse except that benefit and bets_turnover are String lists
 * and get_date is added.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetMoneyDetailResponse extends BaseResponse<GetMoneyDetailResponse> {
    private String user_bets_check_id;
    private String user_id;
    private String username;
    private String promotion_id;
    private String promotion_name;
    private String id;
    private String request_date;
    private String audit_date;
    private String auditor;
    private String deposit;
    /**
     * benefit and bets_turnover are lists of Strings here, while GetMoneyResponse holds each as a
     * single String.
     */
    private List<String> benefit;
    /**
     * get_date is typed Object, so its runtime type must be checked before casting; getGet_date
     * returns it unchanged.
     */
    private Object get_date;
    private String status;
    private List<String> bets_turnover;
    private String lvtopid;
    private String memo;

    /**
     * Each getter returns its field as stored, which is null until set.
     */
    public String getAudit_date() {
        return audit_date;
    }

    public String getAuditor() {
        return auditor;
    }

    public List<String> getBenefit() {
        return benefit;
    }

    public List<String> getBets_turnover() {
        return bets_turnover;
    }

    public String getDeposit() {
        return deposit;
    }

    public Object getGet_date() {
        return get_date;
    }

    public String getId() {
        return id;
    }

    public String getLvtopid() {
        return lvtopid;
    }

    public String getMemo() {
        return memo;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public String getRequest_date() {
        return request_date;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_bets_check_id() {
        return user_bets_check_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters assign the argument directly with no null or format check, and the list setters keep
     * the caller's list rather than a copy of it.
     */
    public void setAudit_date(String audit_date) {
        this.audit_date = audit_date;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setBenefit(List<String> benefit) {
        this.benefit = benefit;
    }

    public void setBets_turnover(List<String> bets_turnover) {
        this.bets_turnover = bets_turnover;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setGet_date(Object get_date) {
        this.get_date = get_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLvtopid(String lvtopid) {
        this.lvtopid = lvtopid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public void setRequest_date(String request_date) {
        this.request_date = request_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_bets_check_id(String user_bets_check_id) {
        this.user_bets_check_id = user_bets_check_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
