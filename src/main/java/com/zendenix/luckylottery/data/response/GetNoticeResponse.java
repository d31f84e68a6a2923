/*
 * Response carrying an int total and a list of NoticeModel notices.
 */
package com.zendenix.luckylottery.data.response;

import java.io.Serializable;
import java.util.List;

public class GetNoticeResponse extends BaseResponse<GetNoticeResponse.Data> {
    public static class Data {
        public int total;
        public List<NoticeModel> list;
    }

    /**
     * NoticeModel is Serializable but Data is not, so only individual notices can go through Java
     * serialization.
     */
    public static class NoticeModel implements Serializable {
        public String id;
        public String subject;
        public String isdel;
        public String channelid;
        public String type;
        public String status;
        public String version;
        /**
         * istop, ismartop, iswindow and isdel are Strings, so flag checks compare text values.
         */
        public String istop;
        public String sorts;
        public String sendid;
        public String sendtime;
        public String checkid;
        public String content;
        public String layerids;
        public String lvtopid;
        public String ismartop;
        public String iswindow;
        /**
         * sdate and edate are Strings, so date comparisons need parsing first.
         */
        public String sdate;
        public String edate;
        public String image;
    }
}
