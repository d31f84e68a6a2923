/*
 * Response type for one task record, where Data holds a can flag, one Task and a list of
 * ATaskdetail rows. Every Task field is a string, counts and prices included, so any arithmetic
 * needs parsing first, while many ATaskdetail fields are typed Object. The nested classes are
 * plain holders with public fields and no logic.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class TaskRecordDetailResponse extends BaseResponse<TaskRecordDetailResponse.Data> {

    public static class Data {
        /**
         * Primitive boolean, so it reads false when never set.
         */
        public boolean can;
        public Task task;
        /**
         * Stays null, not empty, when never assigned, so check it before iterating.
         */
        public List<ATaskdetail> aTaskdetail;
    }

    /**
     * Every field is a String, so comparing values such as finishedcount or taskprice as text
     * orders "10" before "9"; parse them first for numeric work.
     */
    public static class Task {
        public String userpoint;
        public String modes;
        public String updatetime;
        public String status;
        public String finishedcount;
        public String singleprice;
        public String is_official;
        public String wincount;
        public String username;
        public String issuecount;
        public String begintime;
        public String finishprice;
        public String lvproxyid;
        public String dypointdec;
        public String beginissue;
        public String taskid;
        public String title;
        public String codes;
        public String jstime;
        public String userip;
        public String prize;
        public String methodname;
        public String codetype;
        public String taskprice;
        public String methodid;
        public String packageid;
        public String lotteryid;
        public String cancelcount;
        public String cancelprice;
        public String userid;
        public String cnname;
        public String stoponwin;
        public String winprize;
        public String userdefaultpoint;
        public String lvtopid;
        public String lvtoppoint;
        public String userdiffpoints;
        public String cdnip;

    }

    /**
     * One row of Data's list: eight leading fields and isgetprize are strings, while rank and
     * every field after isgetprize are declared Object.
     */
    public static class ATaskdetail {
        public String tmp;
        public String maxbouns;
        public String entry;
        public String projectid;
        public String status;
        public String multiple;
        public String issue;
        public String taskid;
        /**
         * Object fields accept any value, so a caller must test the runtime type with instanceof
         * before casting, or a ClassCastException follows.
         */
        public Object rank;
        public String isgetprize;
        public Object belongdate;
        public Object canneldeadline;
        public Object code;
        public Object dealstatus;
        public Object earliestwritetime;
        public Object fetchstarttime;
        public Object issueid;
        public Object lotteryid;
        public Object saleend;
        public Object salestart;
        public Object statusbonus;
        public Object statuscheckbonus;
        public Object statuscode;
        public Object statusdeduct;
        public Object statusfetch;
        public Object statuslocks;
        public Object statussynced;
        public Object statustasktoproject;
        public Object statususerpoint;
        public Object verifyid;
        public Object verifytime;
        public Object writeid;
        public Object writetime;
    }
}
