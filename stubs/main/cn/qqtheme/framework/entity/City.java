// Stand-in for WheelPicker's City (cn.qqtheme.framework, not served here): one city of a Province.
package cn.qqtheme.framework.entity;

public class City {
    public String areaId;
    public String areaName;
}
