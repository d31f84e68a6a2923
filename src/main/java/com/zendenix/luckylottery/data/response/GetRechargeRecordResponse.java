/*
 * Declares a response whose Data payload pairs a TotalMoney summary with a list of RechargeData
 * rows. Amounts in the rows are strings, while the summary uses doubles, so a row must be parsed
 * before its amount can be set against the totals.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class GetRechargeRecordResponse extends BaseResponse<GetRechargeRecordResponse.Data> {
    public static class Data {
        public TotalMoney total;
        public List<RechargeData> results;
    }

    /**
     * Implements Serializable and holds only strings and primitives, so one row can go through
     * Java serialization on its own.
     */
    public static class RechargeData implements Serializable {
        public String inserttime;
        public String name;
        public String real_amount;
        public String apply_amount;
        public String reject_remark;
        public String status;
        public String statusDesc;
        public double cancel;
        public double sucess;
        public double todo;
        public String username;
        public String company_order_no;
        public int income_type;
        public String notes;
    }

    public static class TotalMoney {
        public int count;
        public double realMoney;
        public double money;
    }

}
