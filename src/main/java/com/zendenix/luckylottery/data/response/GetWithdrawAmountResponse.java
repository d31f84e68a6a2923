/*
 * Declares a response whose Data payload combines limits and balances with a list of BetsCheckData
 * entries and a WithdrawData record. Data and both nested types implement Serializable, so the
 * whole object graph can go through Java serialization as long as the list instance is itself
 * serializable. min, max and the money values are strings, while fee and the bet totals are
 * doubles, so checking an amount against min or max needs parsing first.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class GetWithdrawAmountResponse extends BaseResponse<GetWithdrawAmountResponse.Data> {
    public static class Data implements Serializable {
        public String min;
        public String max;
        public double fee;
        public String money;
        public String withdrawTimes;
        public String maxWithdrawTimes;
        public double total_reduce;
        public double needbets_reduce;
        public double ext_reduce;
        public String cashWithdrawalStartTime;
        public String cashWithdrawalEndTime;
        public double totalbets;
        public double totalneedbets;
        public double totalAllBets;
        public String availableMoney;

        /**
         * Both flags are primitive booleans, so an unset value reads false and cannot be told
         * apart from an explicit false.
         */
        public boolean isWhthdrawInProgress;
        public boolean isProjectsInProgress;

        public List<BetsCheckData> betsCheckList;
        /**
         * withdrawData is a single object rather than a list, and it is null when never assigned.
         */
        public WithdrawData withdrawData;
    }

    public static class BetsCheckData implements Serializable {
        public double total_reduce;
        public String reducetrue;
        public String confirm_remark;
        public String need_bets;
        public String ext_bets;
        public double totalbets;
        public String amount;
        public String betAmount;
        public String extBetAmount;
        public double real_amount;
        public double betsvalue;
        public String  act_charge;
        public String userid;
        public double act_bets;
        public String withdraw_id;
        public String exttrue;
        public String ext_amount;
        public String inserttime;
        public double real_bets;
        public String username;
        public String iseffective;
        public String isclear;
        public String id;
        public double reduceamount;
        public String lvtopid;
        public String diposittrue;
        public String iscount;
        public String reduce_bets;

        /**
         * currentTotalNeed is a String while currentNeed is a double, so the two cannot be
         * compared without parsing.
         */
        public String currentTotalNeed;
        public double currentNeed;

        public double total_ext_reduce;
        public double total_needbets_reduce;

    }

    public static class WithdrawData implements Serializable {
        public String apply_amount;
        public String applytime;
        public String order_no;
        public String status;
    }
}
