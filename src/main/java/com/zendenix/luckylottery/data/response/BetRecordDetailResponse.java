/*
 * Holds the detail of one bet. The payload is a single Data object with the bet's identifiers,
 * codes, amounts, timestamps and status flags, plus a list of Prizelevel entries for its prize
 * tiers. Nearly every value is a String; multiple is an int, and each tier's codetimes and
 * singleprize are numeric.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

// 投注记录详细
public class BetRecordDetailResponse extends BaseResponse<BetRecordDetailResponse.Data> {


    public static class Data {
        public String hashvar;
        public String projectid;
        public String lotteryid;
        public String shareable;
        public String singleprice;
        public String cnname;
        public String userid;
        public String methodid;
        public String status;
        public String lvtopid;
        public String deducttime;
        public String isdeduct;
        public String isgetprize;
        public String lvproxyid;
        public String istester;
        public String merchantid;
        public String dealstatus;
        public String dypointdec;
        public String lotterytype;
        public String maxbouns;
        public String threadid;
        public String nocount;
        public String code;
        public String updatetime;
        public String is_official;
        public String modes;
        public String iscellphone;
        public String cdnip;
        /**
         * List of prize tiers; it stays null until set, so check it before iterating.
         */
        public List<Prizelevel> prizelevel;
        public String packageid;
        public String nocode;
        public String userip;
        public String writetime;
        public String totalprice;
        public String canceltime;
        public String userdefaultpoint;
        /**
         * The only primitive in Data, so it reads 0 when never set rather than null.
         */
        public int multiple;
        public String sqlnum;
        public String userpoint;
        public String taskid;
        public String codetype;
        public String title;
        public String prizestatus;
        public String bonus;
        public String statusdesc;
        public String iscancel;
        public String expandcode;
        public String bonustime;
        public String issueid;
        public String canneldeadline;
        public String lvtoppoint;
        public String methodname;
        public String username;
        public String issue;

        /**
         * One prize tier; singleprize is a double while prize stays text, so the two need separate
         * handling.
         */
        public static class Prizelevel {

            /**
             * An int count that reads 0 when not set.
             */
            public int codetimes;
            public String expandcode;
            public String hashvar;
            public String prize;
            public String updatetime;
            public String level;
            public String projectid;
            public String entry;
            public String isspecial;
            public String levelcodedesc;
            public String leveldesc;
            public double singleprize;
        }
    }
}
