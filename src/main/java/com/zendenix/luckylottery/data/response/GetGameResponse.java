/*
 * Response nesting vendor groups: Data holds Vendors, each with a type, a name and a list of
 * SubData code and name pairs.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetGameResponse extends BaseResponse<GetGameResponse.Data> {
    public static class Data {
        public List<Vendors> vendors;
    }

    public static class Vendors {
        public String type;
        public String name;
        public List<SubData> list;
    }

    public static class SubData {
        public String code;
        public String name;
    }
}
