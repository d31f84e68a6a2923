package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * account_rakebacks records: one page of rebates and the total count.
 */
public class RakebackRecordResponse extends BaseResponse<RakebackRecordResponse.Data> {
    public static class Data {
        public List<RakebackModel> results;
        public Total total;
    }

    public static class Total {
        public String count;
    }

    public static class RakebackModel implements Serializable {
        /** "yyyy-MM-dd hh:mm:ss" */
        public String insert_time;
        public String vendor_name;
        public String raketime;
        public String bets;
        public String rakepoint;
        public String rkmoney;
        /** "0" unissued, "1" issued, "2" cancelled. */
        public String status;
        /** The month's totals: issued, pending and cancelled. */
        public String sucess;
        public String todo;
        public String cancel;
    }
}
