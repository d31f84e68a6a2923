/*
 * Declares a response whose Data payload is a bean of private fields, each with a plain getter and
 * setter that read or write it with no checks or conversion. Most values are strings, including
 * amounts and counts such as bets or paymenttimes, so callers must parse them. teamAgentCount,
 * teamCount and teamMemberCount are ints and read 0 when never set.
 */
package com.zendenix.luckylottery.data.response;

public class GetTeamInfoResponse extends BaseResponse<GetTeamInfoResponse.Data> {

    public static class Data {
        /**
         * Each String field starts as null until a setter or a mapper fills it; only the three int
         * fields start with a value, which is 0.
         */
        private String activenums;
        private String activity;
        private String addmoney;
        /**
         * Under JavaBeans naming, getAvailablebalace and setAvailablebalace expose a property
         * spelled exactly availablebalace; renaming an accessor changes that property name, while
         * renaming only the field leaves the property as it is.
         */
        private String availablebalace;
        private String backmoney;
        /**
         * bets is text, so ordering by it needs numeric parsing: as strings "9" sorts after "10",
         * though 9 is less than 10.
         */
        private String bets;
        private String bonus;
        private String deduction;
        private String dedumoney;
        /**
         * favor_amount and first_deposit_times keep their underscores in the accessor names too,
         * so the bean property names include the underscores.
         */
        private String favor_amount;
        private String first_deposit_times;
        private String online;
        private String online_username;
        private String payment;
        private String paymentnumbers;
        private String paymenttimes;
        private String points;
        private String profitability;
        private String realpayment;
        private String realwithdraw;
        private String registeredNum;
        private String rstimes;
        private String searchUsername;
        /**
         * The three counts are primitive ints, so a missing value cannot be told apart from a real
         * 0, unlike the String fields, where null marks absence.
         */
        private int teamAgentCount;
        private int teamCount;
        private int teamMemberCount;
        private String withdrawnumbers;
        private String withdrawtimes;

        /**
         * Getters hand back the stored reference; String is immutable, so a caller cannot change
         * the bean through a returned value.
         */
        public String getActivenums() {
            return activenums;
        }

        public String getActivity() {
            return activity;
        }

        public String getAddmoney() {
            return addmoney;
        }

        public String getAvailablebalace() {
            return availablebalace;
        }

        public String getBackmoney() {
            return backmoney;
        }

        public String getBets() {
            return bets;
        }

        public String getBonus() {
            return bonus;
        }

        public String getDeduction() {
            return deduction;
        }

        public String getDedumoney() {
            return dedumoney;
        }

        public String getFavor_amount() {
            return favor_amount;
        }

        public String getFirst_deposit_times() {
            return first_deposit_times;
        }

        public String getOnline() {
            return online;
        }

        public String getOnline_username() {
            return online_username;
        }

        public String getPayment() {
            return payment;
        }

        public String getPaymentnumbers() {
            return paymentnumbers;
        }

        public String getPaymenttimes() {
            return paymenttimes;
        }

        public String getPoints() {
            return points;
        }

        public String getProfitability() {
            return profitability;
        }

        public String getRealpayment() {
            return realpayment;
        }

        public String getRealwithdraw() {
            return realwithdraw;
        }

        public String getRegisteredNum() {
            return registeredNum;
        }

        public String getRstimes() {
            return rstimes;
        }

        public String getSearchUsername() {
            return searchUsername;
        }

        public int getTeamAgentCount() {
            return teamAgentCount;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public int getTeamMemberCount() {
            return teamMemberCount;
        }

        public String getWithdrawnumbers() {
            return withdrawnumbers;
        }

        public String getWithdrawtimes() {
            return withdrawtimes;
        }

        /**
         * Setters assign without validation: null, an empty string or non-numeric text is stored
         * as given, and a later call simply overwrites the earlier value.
         */
        public void setActivenums(String activenums) {
            this.activenums = activenums;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setAddmoney(String addmoney) {
            this.addmoney = addmoney;
        }

        public void setAvailablebalace(String availablebalace) {
            this.availablebalace = availablebalace;
        }

        public void setBackmoney(String backmoney) {
            this.backmoney = backmoney;
        }

        public void setBets(String bets) {
            this.bets = bets;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setDeduction(String deduction) {
            this.deduction = deduction;
        }

        public void setDedumoney(String dedumoney) {
            this.dedumoney = dedumoney;
        }

        public void setFavor_amount(String favor_amount) {
            this.favor_amount = favor_amount;
        }

        public void setFirst_deposit_times(String first_deposit_times) {
            this.first_deposit_times = first_deposit_times;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setOnline_username(String online_username) {
            this.online_username = online_username;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setPaymentnumbers(String paymentnumbers) {
            this.paymentnumbers = paymentnumbers;
        }

        public void setPaymenttimes(String paymenttimes) {
            this.paymenttimes = paymenttimes;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setProfitability(String profitability) {
            this.profitability = profitability;
        }

        public void setRealpayment(String realpayment) {
            this.realpayment = realpayment;
        }

        public void setRealwithdraw(String realwithdraw) {
            this.realwithdraw = realwithdraw;
        }

        public void setRegisteredNum(String registeredNum) {
            this.registeredNum = registeredNum;
        }

        public void setRstimes(String rstimes) {
            this.rstimes = rstimes;
        }

        public void setSearchUsername(String searchUsername) {
            this.searchUsername = searchUsername;
        }

        /**
         * Any int is accepted, including negatives; no range is enforced on any of the three
         * counts.
         */
        public void setTeamAgentCount(int teamAgentCount) {
            this.teamAgentCount = teamAgentCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public void setTeamMemberCount(int teamMemberCount) {
            this.teamMemberCount = teamMemberCount;
        }

        public void setWithdrawnumbers(String withdrawnumbers) {
            this.withdrawnumbers = withdrawnumbers;
        }

        public void setWithdrawtimes(String withdrawtimes) {
            this.withdrawtimes = withdrawtimes;
        }
    }
}
