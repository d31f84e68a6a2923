/*
 * Holds point-adjustment data for a user. The class is its own payload type, so getData() returns
 * an inner instance carrying parent, self and max-point info, the available points and a user id.
 * ParentInfoBean and MaxpointBean have the same shape and SelfInfoBean adds a userid; each keeps
 * maxpoint as a double and the rest as Strings.
 */
package com.zendenix.luckylottery.data.response;

import java.util.LinkedHashMap;

public class AdjustPercentResponse extends BaseResponse<AdjustPercentResponse> {

    private ParentInfoBean parentInfo;
    private SelfInfoBean selfInfo;
    /**
     * Public with no getter, unlike the other fields; a LinkedHashMap keeps insertion order, so
     * iterating it yields the String-keyed PointBean entries in the order they were put.
     */
    public LinkedHashMap<String,PointBean> point;
    private MaxpointBean maxpoint;
    /**
     * Top-level user id; SelfInfoBean carries its own userid, and nothing here keeps the two in
     * step.
     */
    private String userid;

    public ParentInfoBean getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfoBean parentInfo) {
        this.parentInfo = parentInfo;
    }

    public SelfInfoBean getSelfInfo() {
        return selfInfo;
    }

    public void setSelfInfo(SelfInfoBean selfInfo) {
        this.selfInfo = selfInfo;
    }


    public MaxpointBean getMaxpoint() {
        return maxpoint;
    }

    public void setMaxpoint(MaxpointBean maxpoint) {
        this.maxpoint = maxpoint;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public static class ParentInfoBean {

        /**
         * As a primitive double this stays 0.0 until set, so a zero here can't be told apart from
         * a value never given.
         */
        private double maxpoint;
        private String username;
        private String usertype;

        public double getMaxpoint() {
            return maxpoint;
        }

        public void setMaxpoint(double maxpoint) {
            this.maxpoint = maxpoint;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }

    /**
     * Same three fields as the parent bean plus userid.
     */
    public static class SelfInfoBean {

        private double maxpoint;
        private String userid;
        private String username;
        private String usertype;

        public double getMaxpoint() {
            return maxpoint;
        }

        public void setMaxpoint(double maxpoint) {
            this.maxpoint = maxpoint;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }

    /**
     * One key-value pair, both Strings; nothing links k to the key under which the bean sits in
     * point.
     */
    public static class PointBean {

        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    public static class MaxpointBean {

        private double maxpoint;
        private String username;
        private String usertype;

        public double getMaxpoint() {
            return maxpoint;
        }

        public void setMaxpoint(double maxpoint) {
            this.maxpoint = maxpoint;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }
}
