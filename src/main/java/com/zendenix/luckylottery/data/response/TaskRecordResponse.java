/*
 * Response type for a list of task records, where Data carries an affects string and a list of
 * Results, each a flat set of public String fields. No field is numeric, so counts and prices need
 * parsing before arithmetic.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class TaskRecordResponse extends BaseResponse<TaskRecordResponse.Data> {

    public static class Data {

        /**
         * Kept as a string next to the list; nothing here ties it to results.size().
         */
        public String affects;
        public List<Results> results;

    }

    /**
     * One list entry whose fields match TaskRecordDetailResponse.Task, except that it has
     * specialmethodname and lacks is_official and methodname, so code copying between the two must
     * handle those three.
     */
    public static class Results {
        public String stoponwin;
        public String modes;
        public String updatetime;
        public String wincount;
        public String finishedcount;
        public String status;
        public String singleprice;
        public String cancelcount;
        public String specialmethodname;
        public String username;
        public String cnname;
        public String lvtoppoint;
        public String begintime;
        public String taskid;
        public String lvtopid;
        public String jstime;
        public String winprize;
        public String userip;
        public String userpoint;
        public String dypointdec;
        public String taskprice;
        public String lvproxyid;
        public String title;
        public String cancelprice;
        public String methodid;
        public String codetype;
        public String userdefaultpoint;
        public String lotteryid;
        public String userid;
        public String issuecount;
        public String beginissue;
        public String packageid;
        public String codes;
        public String userdiffpoints;
        public String prize;
        public String cdnip;
        public String finishprice;
    }
}
