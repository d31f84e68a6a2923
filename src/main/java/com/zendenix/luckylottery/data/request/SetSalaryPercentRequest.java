/*
 * Carries a flag, user id and percentage for a salary-percent request through getters and setters.
 */
package com.zendenix.luckylottery.data.request;

public class SetSalaryPercentRequest extends BaseRequest {
    public class Data {
        private String flag;
        private String userid;
        /**
         * Kept as a string, so no numeric range or format is enforced here.
         */
        private String percent;

        public String getFlag() {
            return flag;
        }

        public String getPercent() {
            return percent;
        }

        public String getUserid() {
            return userid;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    public SetSalaryPercentRequest.Data data = new Data();
}
