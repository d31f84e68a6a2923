/*
 * A flat holder for daily salary settings with no logic: a show flag, a percent, maxpoint, a team
 * balance and a list count.
 */
package com.zendenix.luckylottery.data.response;

public class DailySalaryResponse extends BaseResponse<DailySalaryResponse> {

    /**
     * Read through isIsshowdaily. As a primitive it is false when never set.
     */
    private boolean isshowdaily;
    /**
     * dailypercent and teambalance are Strings, while maxpoint is a double and listnum is an int.
     * Only maxpoint and listnum therefore read 0 by default; the Strings read null.
     */
    private String dailypercent;
    private double maxpoint;
    private String teambalance;
    private int listnum;

    public boolean isIsshowdaily() {
        return isshowdaily;
    }

    public String getDailypercent() {
        return dailypercent;
    }

    public double getMaxpoint() {
        return maxpoint;
    }

    public String getTeambalance() {
        return teambalance;
    }

    public int getListnum() {
        return listnum;
    }

    public void setIsshowdaily(boolean isshowdaily) {
        this.isshowdaily = isshowdaily;
    }

    public void setDailypercent(String dailypercent) {
        this.dailypercent = dailypercent;
    }

    public void setMaxpoint(double maxpoint) {
        this.maxpoint = maxpoint;
    }

    public void setTeambalance(String teambalance) {
        this.teambalance = teambalance;
    }

    public void setListnum(int listnum) {
        this.listnum = listnum;
    }
}
