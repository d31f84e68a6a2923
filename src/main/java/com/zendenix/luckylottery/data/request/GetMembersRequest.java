/*
 * Paged member query filtered by group, username and time range, where uid starts as an empty
 * string rather than null.
 */
package com.zendenix.luckylottery.data.request;

public class GetMembersRequest extends BaseRequest{
    public Data data = new Data();

    public class Data{
        public String uid = "";
        public String usergroup; // -1全部 1下线 2会员
        public String username;
        public String starttime;
        public String endtime;
        /**
         * p and pn are ints, 0 unless set.
         */
        public int p;
        public int pn;
    }
}
