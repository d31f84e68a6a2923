/*
 * BaseResponse's Data carries a money value and a list of drawn issues. Each DrawableIssueModel
 * keeps code, wei and lhc_sx_wei as lists of strings, and every other field as a single String.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class DrawNoticeResponse extends BaseResponse<DrawNoticeResponse.Data> {
    public static class Data {
        public String money;
        public List<DrawableIssueModel> aDrawedIssues;
    }

    public static class DrawableIssueModel {
        public String lotterytype;
        public String lotterygroup;
        public String cnname;
        public String icon_path;
        public String alias;
        public String lotteryid;
        public String issue;
        public String issueid;
        public String writetime;
        public String drawmode;
        public String is_official;
        public List<String> code;
        public List<String> wei;
        public List<String> lhc_sx_wei;
    }
}
