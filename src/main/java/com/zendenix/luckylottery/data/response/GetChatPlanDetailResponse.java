/*
 * Models a chat plan detail payload in three nested levels. Data carries the summary numbers
 * zhong, maxzhong and maxbuzhong plus a list of PlanData. Each PlanData holds issue range values
 * and a list of Subs records.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetChatPlanDetailResponse extends BaseResponse<GetChatPlanDetailResponse.Data>{
    public static class Data {
        /**
         * zhong is a double while maxzhong and maxbuzhong are ints, so only zhong can hold a
         * fractional value.
         */
        public double zhong;
        public int maxzhong;
        public int maxbuzhong;
        public List<PlanData> data;
    }

    public static class PlanData {
        public String maxissue;
        public String minissue;
        public String shortminissue;
        public String shortmaxissue;
        public String originalcode;
        /**
         * isgetprize is an int here but a String in Subs, so comparing the two needs a conversion.
         */
        public int isgetprize;
        public List<Subs> subs;
    }

    /**
     * Every Subs field is a String, including the ids and sale times, so any numeric use needs
     * parsing first.
     */
    public static class Subs {
        public String planid;
        public String projectid;
        public String nocode;
        public String cnname;
        public String code;
        public String methodname;
        public String methodid;
        public String stime;
        public String originalcode;
        public String isgetprize;
        public String is_official;
        public String orderdata;
        public String codetype;
        public String autopush;
        public String lvtopid;
        public String chatgroupid;
        public String lotteryid;
        public String lotterygroup;
        public String issue;
        public String shortissue;
        public String issueid;
        public String salestart;
        public String saleend;
    }
}
