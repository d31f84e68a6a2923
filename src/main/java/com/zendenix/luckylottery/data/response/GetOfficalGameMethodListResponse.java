/*
 * Response whose payload is a list of method groups, each MethodModel naming its group and listing
 * LabelModel entries.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetOfficalGameMethodListResponse extends BaseResponse<List<GetOfficalGameMethodListResponse.MethodModel>>{

    public static class MethodModel {
        public String group_name;
        public List<LabelModel> label;
    }

    /**
     * All LabelModel fields are Strings, including methodid and the iscellphone flag.
     */
    public static class LabelModel {
        public String methodid;
        public String name;
        public String type;
        public String iscellphone;
        public String code;
        public String jscode;
    }
}
