/*
 * Each instance is one daily salary rule. BaseResponse is parameterized with a List of this same
 * class, so the reply's payload is a list of rules while the outer object's own fields describe a
 * single rule.
 */
package com.zendenix.luckylottery.data.response;

import java.util.List;

public class DailySalaryRuleResponse extends BaseResponse<List<DailySalaryRuleResponse>> {

    /**
     * first and end are text values. This class never compares them, so any range check between
     * them is left to callers.
     */
    private String first;
    private String end;
    /**
     * actives, betting and day_amounts are kept as text and need parsing before arithmetic.
     */
    private String actives;
    private String betting;
    private String day_amounts;
    private String name;

    public String getFirst() {
        return first;
    }

    public String getEnd() {
        return end;
    }

    public String getActives() {
        return actives;
    }

    public String getBetting() {
        return betting;
    }

    public String getDay_amounts() {
        return day_amounts;
    }

    public String getName() {
        return name;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setActives(String actives) {
        this.actives = actives;
    }

    public void setBetting(String betting) {
        this.betting = betting;
    }

    public void setDay_amounts(String day_amounts) {
        this.day_amounts = day_amounts;
    }

    public void setName(String name) {
        this.name = name;
    }
}
