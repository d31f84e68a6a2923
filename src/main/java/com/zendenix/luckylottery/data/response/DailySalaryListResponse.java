/*
 * Holds a list of daily salary entries, each with day, money and send_time as Strings, plus an
 * affects value that is also kept as text.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class DailySalaryListResponse extends BaseResponse<DailySalaryListResponse> {

    /**
     * Kept as a String, so any numeric use needs parsing first.
     */
    private String affects;
    /**
     * Stays null until set, so a caller should check it before iterating.
     */
    private List<ResultsBean> results;

    public String getAffects() {
        return affects;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setAffects(String affects) {
        this.affects = affects;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String day;
        private String money;
        private String send_time;

        public String getDay() {
            return day;
        }

        public String getMoney() {
            return money;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }
    }
}
