/*
 * Data holds maxpoint as a String but minpoint as an int, along with an Insert block of int
 * settings, a list of Showpoint pairs and a list of AgentModel codes. AgentModel keeps every
 * figure as a String except reg_domain, which is an Object and can hold any value.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetAgentListResponse extends BaseResponse<GetAgentListResponse.Data> {
    public static class Data {
        public String maxpoint;
        public int minpoint;
        public Insert insert;
        public List<Showpoint> showpoint;
        public List<AgentModel> codes;
    }

    /**
     * Each field is an int rather than a boolean, so callers compare against numbers; all of them
     * read 0 when absent.
     */
    public static class Insert {
        public int real_name;
        public int tel_number;
        public int wx_number;
        public int qq_number;
        public int email_number;
        public int is_flag;
    }

    public static class Showpoint {
        public String k;
        public String v;
    }

    public static class AgentModel {
        public String id;
        public String username;
        public String userid;
        public String lvtopid;
        public String points;
        public String firstDepositNum;
        public String sumPayment;
        public String totalLoad;
        public String totalAgent;
        public String sumProfit;
        public String totalWithdraw;
        public String totalUser;
        public String totalBets;
        public String totalNewUser;
        public String remark;
        public String reg_users;
        public String reg_code;
        public String show_code;
        public String user_point;
        public String instertime;
        public String views;
        public String creator;
        public String updatetime;
        /**
         * Declared as Object, so a reader must check its runtime type before casting.
         */
        public Object reg_domain;
        public String ishomelink;
        public String firstDepositAmount;
        public String isdefault;
        public String user_type;
    }
}
