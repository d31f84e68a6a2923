package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class GetWithDrawRecordResponse extends BaseResponse<GetWithDrawRecordResponse.Data> {
    public static class Data {
        public List<Results> results;
        public String affects;
        public Total total;
    }

    public static class Total {
        public String sumApply;
        public String count;
        public String sumReal;
    }

    public static class Results implements Serializable {
        public String lvtopid;
        public String name;
        public String apply_amount;
        public String applytime;
        public String branch;
        public String bankid;
        public String verify_status;
        public String bankname;
        public String proxyip;
        public String verify_adminname;
        public String uniqueno;
        public String adminid;
        public String userid;
        public String adminname;
        public String username;
        public String layerid;
        public String order_no;
        public String updatetime;
        public String status;
        public String cardno;
        public String user_remark;
        public String userbankcardid;
        public String availablebalance;
        public String withdraw_type;
        public String apply_ip;
        public String verify_time;
        public String charge;
        public String fastpayid;
        public String id;
        public String verify_adminid;
        public String statusDesc;
        public String real_amount;


        public String realname;
        public String admin_remark;

        /**
         * sumApply and sumReal also appear on each row, separately from the Total summary, and
         * nothing in this type keeps the two copies consistent.
         */
        public String sumApply;

        public String sumReal;
        public String withdrawaltimes;
        public String finishtime;
        public String admin_fee;
        public double sucess;
        public double todo;
        public double cancel;

    }
}
