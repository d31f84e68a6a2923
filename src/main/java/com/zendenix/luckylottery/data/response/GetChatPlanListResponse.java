/*
 * Response whose payload is a list of chat plans; each Data entry holds plan, issue and method
 * details, and its currentIssueOrderData holds the order for the current issue. Data and
 * CurrentIssueOrderData implement Serializable, and each of their fields is a String, a primitive
 * or that Serializable nested type, so a Data object can go through Java serialization whole.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class GetChatPlanListResponse extends BaseResponse<List<GetChatPlanListResponse.Data>> implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; changing
     * fields changes it, and Data serialized before the change then fails to deserialize.
     */
    public static class Data implements Serializable {
        public String planid;
        public String lotteryid;
        public String lvtopid;
        public String autopush;
        public String cnname;
        public String stime;
        public String is_official;
        public String avatar;
        public String currentIssue;
        public String shortcurrentIssue;
        public long currentIssueTime;
        public String originalcode;
        public String maxissue;
        public String minissue;
        /**
         * A primitive boolean, so it reads false whenever the payload leaves it unset.
         */
        public boolean cuurentIssueInPlan;
        public CurrentIssueOrderData currentIssueOrderData;
        public String shortminissue;
        public String shortmaxissue;
        public String methodid;
        public String methodname;
    }

    public static class CurrentIssueOrderData implements Serializable {
        public int methodid;
        public int times;
        /**
         * nums and curtimes are long while times is int, so only they can hold counts beyond the
         * int range.
         */
        public long nums;
        public String codes;
        public String type;
        public String desc;
        public long curtimes;
        public double money;
        public int mode;
        public int point;
    }
}
