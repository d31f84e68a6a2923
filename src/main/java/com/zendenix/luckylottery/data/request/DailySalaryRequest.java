/*
 * Daily salary claim request; Data sends child and userid strings beside the inherited header.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 每日工资领取
 */
public class DailySalaryRequest extends BaseRequest {


    public Data data = new Data();


    public class Data{
        public String child;

        public String userid;
    }

}
