/*
 * Chat start-up reply; its Data holds the user's chat state as private Strings with getters and
 * setters.
 */
package com.zendenix.luckylottery.data.response;

public class ChatInitResponse  extends BaseResponse<ChatInitResponse.Data> {


    /**
     * Flags such as isadmin, iscanspeak, isbanned and issilent are Strings, not booleans, so
     * callers test their text; a flag never set reads null.
     */
    public static class Data {
        private String isadmin;
        /**
         * summoney and daymoney are amounts kept as text.
         */
        private String summoney;
        private String daymoney;
        private String iscanspeak;
        /**
         * role is free text; nothing here restricts its values.
         */
        private String role;
        private String isbanned;
        private String issilent;
        /**
         * number is also a String, so numeric use needs parsing.
         */
        private String number;

        public String getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public String getSummoney() {
            return summoney;
        }

        public void setSummoney(String summoney) {
            this.summoney = summoney;
        }

        public String getDaymoney() {
            return daymoney;
        }

        public void setDaymoney(String daymoney) {
            this.daymoney = daymoney;
        }

        public String getIscanspeak() {
            return iscanspeak;
        }

        public void setIscanspeak(String iscanspeak) {
            this.iscanspeak = iscanspeak;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getIsbanned() {
            return isbanned;
        }

        public void setIsbanned(String isbanned) {
            this.isbanned = isbanned;
        }

        public String getIssilent() {
            return issilent;
        }

        public void setIssilent(String issilent) {
            this.issilent = issilent;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
