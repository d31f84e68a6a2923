/*
 * Declares a response whose Data payload carries a status string and a list of OrderData entries,
 * each holding an insert time and an apply amount as strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetRechargeOrderResponse extends BaseResponse<GetRechargeOrderResponse.Data> {
    public static class Data {
        public String status;
        public List<OrderData> data;
    }

    public static class OrderData {
        public String inserttime;
        public String apply_amount;
    }
}
