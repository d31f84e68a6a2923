/*
 * Declares a paged response. Data carries an int page number, the string totals nummoney and
 * numnumber, an affects string and a list of Result entries. page reads 0 when never set, while
 * the totals stay as text.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetRedPacketRecordResponse extends BaseResponse<GetRedPacketRecordResponse.Data> {

    public static class Data {
        public String nummoney;
        public String numnumber;
        public String affects;
        public List<Result> results;
        public int page;
    }


    /**
     * Has the same fields as GetRedPacketDetailResponse.Result except isbest, which this type
     * lacks.
     */
    public static class Result {
        public String nickname;
        public String summoney;
        public String sendor;
        public String type;
        public String anickname;
        public String avatar;
        public String susername;
        public String sumnum;
        public String lvtopid;
        public String uniqueid;
        public String info;
        public String createtime;
        public String userid;
        public String money;
        public String adminname;
        public String username;
        public String acceptor;
        public String redpacketid;
        public String savatar;
        public String chatgroupid;
    }
}
