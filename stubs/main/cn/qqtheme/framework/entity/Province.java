// Stand-in for WheelPicker's Province (cn.qqtheme.framework, not served here): one province of the
// city list that CityDataManager reads from city.json with fastjson.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    public String areaId;
    public String areaName;
    public List<City> cities = new ArrayList<>();
}
