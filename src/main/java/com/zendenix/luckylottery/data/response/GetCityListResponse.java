/*
 * Response whose payload is a list of provinces, each ProvinceModel holding its title and a list
 * of CityModel cities.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class GetCityListResponse extends BaseResponse<List<GetCityListResponse.ProvinceModel>> {
    public static class ProvinceModel {
        public String provinceid;
        public String title;
        public List<CityModel> list;
    }

    public static class CityModel {
        /**
         * Each city repeats its province's provinceid, so a city can be traced to its province
         * without the enclosing list.
         */
        public String provinceid;
        public String cityid;
        public String title;
    }
}
