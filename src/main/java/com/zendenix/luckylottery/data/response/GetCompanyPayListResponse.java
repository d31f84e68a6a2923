/*
 * Response whose payload groups PayAccoutModel accounts, a list of Order records and the user
 * balance as a String.
 */
package com.zendenix.luckylottery.data.response;

import com.zendenix.luckylottery.model.PayAccoutModel;

import java.util.List;

public class GetCompanyPayListResponse extends BaseResponse<GetCompanyPayListResponse.Data> {
    /**
     * Data and Order are non-static inner classes, so each instance is bound to an enclosing
     * GetCompanyPayListResponse and cannot be created without one.
     */
    public class Data {
        public List<Order> abLimitOrders;
        public List<PayAccoutModel> list;
        public String userBalance;
    }

    public class Order {
        public String apply_amount;
        public String inserttime;
    }
}
