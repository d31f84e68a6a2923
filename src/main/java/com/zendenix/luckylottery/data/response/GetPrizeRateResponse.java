/*
 * Response carrying one method's prize table: Data holds methodid, isdynamic and dyprize levels,
 * each level listing Prize point and prize pairs as doubles.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetPrizeRateResponse extends BaseResponse<GetPrizeRateResponse.Data> {
    public static class Data {
        public int methodid;
        public List<DyprizeData> dyprize;
        public String isdynamic;
    }

    public static class DyprizeData {
        public int level;
        public List<GetPrizeRateResponse.Prize> prize;
    }

    public static class Prize {
        public double point;
        public double prize;
    }
}
