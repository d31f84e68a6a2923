/*
 * Request to change a user's point value: Data keeps userid and pointval private, both as strings,
 * reachable only through the paired getters and setters.
 */
package com.zendenix.luckylottery.data.request;

public class ChangePercentRequest extends BaseRequest{

    public Data data = new Data();

    public class Data{
        private String userid;
        private String pointval;

        public String getPointval() {
            return pointval;
        }

        public String getUserid() {
            return userid;
        }

        public void setPointval(String pointval) {
            this.pointval = pointval;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
