/*
 * Response type for a list of transfer records, where Data pairs an affects string with
 * TransferRecordModel rows.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class TransferRecordResponse extends BaseResponse<TransferRecordResponse.Data> {

    public static class Data {
        public String affects;
        public List<TransferRecordModel> results;
    }
    /**
     * Implements Serializable and holds only String fields, so Java serialization can write and
     * read an instance with no custom code.
     */
    public static class TransferRecordModel implements Serializable{
        public String amount;
        public String userid;
        public String type;
        public String status;
        public String availablebalance;
        public String insert_time;
        public String lvtopid;
        public String id;
        public String vendor_name;
        public String transfer_order_number;
        public String type_in_out;
        public String vendor_id;
        public String update_time;
        public String username;
        public String transfer_type;
    }
}
