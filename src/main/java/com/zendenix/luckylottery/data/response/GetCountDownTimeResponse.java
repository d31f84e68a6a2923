/*
 * Response carrying current and last issue identifiers for a lottery together with several time
 * values.
 */
package com.zendenix.luckylottery.data.response;

public class GetCountDownTimeResponse extends BaseResponse<GetCountDownTimeResponse.Data> {
    public static class Data {
        public int inputtimes;
        /**
         * The time values use long, leaving room beyond the int range, while inputtimes stays an
         * int.
         */
        public long inputcodetime;
        public String cycle;
        public long time;
        public String issue;
        public String shortissue;
        public long lastissue_draw_left;
        public String lastissue;
    }
}
