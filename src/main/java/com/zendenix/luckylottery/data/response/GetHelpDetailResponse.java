/*
 * Response carrying one help article with its subject, content, tag and bookkeeping fields, all as
 * Strings.
 */
package com.zendenix.luckylottery.data.response;

public class GetHelpDetailResponse extends BaseResponse<GetHelpDetailResponse.Data>{
    public static class Data {
        public String id;
        public String channelid;
        public String tagname;
        public String readergroup;
        public String content;
        public String subject;
        public String lastupdatetime;
        public String adminid;
        public String sorts;
        /**
         * isdel and showtype are Strings too, so flag checks compare text values.
         */
        public String isdel;
        public String showtype;
    }
}
