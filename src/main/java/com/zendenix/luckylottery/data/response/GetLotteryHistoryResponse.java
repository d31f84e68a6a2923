/*
 * Response carrying one lottery's history: its id, name and issue, a code list and a list of
 * BonusCode records, each with a code, issue values and extra String lists.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetLotteryHistoryResponse extends BaseResponse<GetLotteryHistoryResponse.Data> {
    /**
     * Data is a non-static inner class while BonusCode is static, so only BonusCode can be created
     * without an enclosing response.
     */
    public class Data {
        public int lotteryid;
        public String lotteryname;
        public String issue;
        public List<String> code;
        public List<BonusCode> bonuscode;
    }

    public static class BonusCode {
        public String code;
        public String issue;
        public String shortissue;
        public List<String> ex_data;
        public List<String> wei;
        public List<String> lhc_sx_wei;
    }
}
