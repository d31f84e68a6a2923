/*
 * Holds an account-change listing: the payload pairs an Icount summary with AccountChangeModel
 * rows and an int affects count. The summary figures are doubles while row amounts and balances
 * are Strings, so mixing the two needs parsing first. Only the row type is Serializable, so a
 * single row can pass through Java serialization but Data and Icount cannot.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

// 流水记录响应
public class AccountChangeRecordResponse extends BaseResponse<AccountChangeRecordResponse.Data> {



    public static class Data {
        public Icount icount;
        public List<AccountChangeModel> results;
        public int affects;
    }

    public static class Icount {
        public double in;
        public double out;
        public double left;
    }

    public static class AccountChangeModel implements Serializable {
        public String issue;
        public String in_out_type;
        public String ordertypeid;
        public String availablebalance;
        /**
         * operations is the only int in a row, so it reads 0 when never set; every other row value
         * stays null until set.
         */
        public int operations;
        public String touserid;
        public String preavailable;
        public String taskid;
        public String lotteryid;
        public String methodid;
        public String username;
        public String projectno;
        public String modes;
        public String times;
        public String cnname;
        public String entry;
        public String amount;
        public String codetype;
        public String projectid;
        public String vendor_name;
        public String description;
        public String totalprice;
        public String usertitle;
        public String fromuserid;
        public String moneyPacket;
        public String orderno;
        public String title;
    }
}
