/*
 * Response holding a now value and a list of Strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetIssueListNowResponse extends BaseResponse<GetIssueListNowResponse.Data>{
    public static class Data {
        public String now;
        public List<String> list;
    }
}
